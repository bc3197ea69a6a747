/*
 * Plays two roles, both chosen by kind, which is fixed at construction. As a ListenerSet listener
 * it announces an enabled audio decoder for kind 0 and a video decoder for any other kind. As a
 * ComponentFactory, kind 0 delegates to TransportRegistrar, while other kinds build a
 * HeartBeatController from the component container.
 */
package player.analytics;

import android.content.Context;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import core.FirebaseApp;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import heartbeat.HeartBeatConsumer;
import heartbeat.HeartBeatController;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderEnabledEvent implements ListenerSet.Listener, ComponentFactory {

    public final int kind;
    public
    DecoderEnabledEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object object ) {

        switch (this.kind) {
            case 0:
                PlayerEventListener e = (PlayerEventListener) object;
                e.onAudioEnabled();
                // Both branches call the deprecated onDecoderEnabled after the specific callback,
                // so a listener implementing both sees each enable twice.
                e.onDecoderEnabled();
                return;
            default:
                PlayerEventListener e2 = (PlayerEventListener) object;
                e2.onVideoEnabled();
                e2.onDecoderEnabled();
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                // The controller receives the Context, the FirebaseApp persistence key, the set of
                // registered HeartBeatConsumer instances and a provider for UserAgentPublisher,
                // all resolved from the container.
                return new HeartBeatController(container.get(Context.class),
                        container.get(FirebaseApp.class).getPersistenceKey(),
                        container.setOf(HeartBeatConsumer.class),
                        container.getProvider(UserAgentPublisher.class));
        }
    }

    /**
     * Only kind is kept; the event time and counters are dropped.
     */
    public DecoderEnabledEvent(int kind, PlayerEventListener.EventTime eventTime,
            DecoderCounters firstFeed) {
        this.kind = kind;
    }
}
