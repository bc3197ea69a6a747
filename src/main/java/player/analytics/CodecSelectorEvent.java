/*
 * Groups unrelated helpers that share no state. As a ListenerSet listener it reports dropped video
 * frames. As a MediaCodecSelector it hands decoder lookups straight to MediaCodecUtil. Its static
 * helpers name a mode, join or build strings and supply a one-element service iterator.
 * Constructor arguments are ignored.
 */
package player.analytics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import app.dispatch.MainExceptionHandler;
import codec.MediaCodecSelector;
import codec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ListenerSet;

public final class CodecSelectorEvent implements ListenerSet.Listener, MediaCodecSelector {

    public CodecSelectorEvent(int i, long j, PlayerEventListener.EventTime eventTime) {
    }

    @Override
    public List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        // Passes all three arguments through unchanged, so a DecoderQueryException from
        // MediaCodecUtil reaches the caller.
        return MediaCodecUtil.getDecoderInfos(str, z, z2);
    }

    @Override
    public void invoke(Object object) {
        ((PlayerEventListener) object).onDroppedVideoFrames();
    }

    public CodecSelectorEvent() {
    }

    /**
     * Maps 1 to "Single" and 2 to "Factory"; any other value ends in a NullPointerException from
     * throw null.
     */
    public static String modeName(int mode) {
        if (mode == 1) {
            return "Single";
        } else if (mode == 2) {
            return "Factory";
        } else {
            throw null;
        }
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * Appends the boolean as true or false and then the char, and returns the builder's whole
     * content. For example, an empty builder with false and ',' returns "false,".
     */
    public static String appendAndGet(StringBuilder sb, boolean obj, char c) {
        sb.append(obj);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Any failure while building the iterator is rethrown as ServiceConfigurationError, keeping
     * the original as its cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new kotlinx.coroutines.b0[]{new MainExceptionHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
