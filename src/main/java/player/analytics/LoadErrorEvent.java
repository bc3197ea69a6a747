/*
 * Forwards a load error to a PlayerEventListener. Only the MediaLoadData is kept, so the event
 * time, load info, exception and flag given to the constructor never reach the listener.
 */
package player.analytics;

import java.io.IOException;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadErrorEvent implements ListenerSet.Listener {

    public final MediaLoadData mediaLoadData;

    public LoadErrorEvent(PlayerEventListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException iOException, boolean z) {

        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object object) {
        MediaLoadData mediaLoad = this.mediaLoadData;
        ((PlayerEventListener) object).onLoadError(mediaLoad);
    }
}
