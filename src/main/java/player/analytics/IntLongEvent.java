/*
 * When invoked, reports a video frame processing offset to a PlayerEventListener. It also carries
 * two static helpers: a null check keyed on an int, and a mapping of 1, 2 and 3 to names.
 */
package player.analytics;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IntLongEvent implements ListenerSet.Listener {

    public IntLongEvent(int count, long value, PlayerEventListener.EventTime eventTime) {
    }

    /**
     * Type 0 throws a NullPointerException whose message is fieldName followed by " must not be
     * null", with the stack trace passed through Intrinsics.sanitizeStackTrace; any other value
     * returns normally.
     */
    public static void requireNonNull(int type, String fieldName) {
        if (type == 0) {
            NullPointerException exception = new NullPointerException(CodecSelectorEvent.concat(fieldName, " must not be null"));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Any value other than 1 to 3, including 0, returns the four-letter string "null" rather than
     * a null reference.
     */
    public static String typeName(int i) {
        if (i == 1) {
            return "INVARIANT";
        }
        if (i == 2) {
            return "IN";
        }
        if (i == 3) {
            return "OUT";
        }
        return "null";
    }

    @Override
    public void invoke(Object object) {
        ((PlayerEventListener) object).onVideoFrameProcessingOffset();
    }
}
