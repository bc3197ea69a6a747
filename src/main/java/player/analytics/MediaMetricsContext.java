/*
 * Holds the metrics log session id for a player, wrapped in SessionId. Below API level 31, where
 * LogSessionId does not exist, the no-argument constructor builds a context with a null SessionId.
 * The static initializer picks its path by Util.SDK_INT.
 */
package player.analytics;

import android.media.metrics.LogSessionId;

import com.google.android.exoplayer2.util.Assertions;
import util.Util;

public final class MediaMetricsContext {
    public static final class SessionId {
        public static final int NONE;
        public final LogSessionId logSessionId;

        static {
            LogSessionId noneSession;
            NONE = 0;
            noneSession = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionId(LogSessionId impl) {
            this.logSessionId = impl;
        }
    }


    static {
        // Below 31 this goes through the no-argument constructor, whose state check passes there;
        // from 31 up it reads SessionId.NONE, which initializes SessionId.
        if (Util.SDK_INT < 31) {
            new MediaMetricsContext();
        } else {
            int none = SessionId.NONE;
        }
    }

    public final SessionId sessionId;

    /** Only valid below API level 31. */
    public MediaMetricsContext() {
        this((SessionId) null);
        // The object is already built when this runs, so at API 31 or above the constructor throws
        // IllegalStateException to its caller.
        Assertions.checkState(Util.SDK_INT < 31);
    }

    public MediaMetricsContext(SessionId sessionId) {
        this.sessionId = sessionId;
    }

    public MediaMetricsContext(LogSessionId logSessionId) {
        this(new SessionId(logSessionId));
    }
}
