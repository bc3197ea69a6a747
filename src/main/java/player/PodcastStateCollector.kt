/*
 * Reports podcast playback position to analytics as the player state changes. Player states with
 * no track or with track index 0 are dropped, and each remaining state is mapped to its track
 * index. For each index that reaches PositionUpdater, the position is computed from the media
 * controller and sent with the current track. The filter and the mapper are hand-written Flow
 * wrappers that collect their upstream and forward to the downstream collector. trackPodcastState
 * suspends for as long as that collection runs.
 */
package player

import android.os.SystemClock
import com.google.android.gms.internal.cast.i0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PodcastStateCollector(
    private val player: AudioPlayer
) {
    /**
     * Track player state, for the purpose of tracking podcast progress
     */
    suspend fun trackPodcastState() {
        i0_2.m(
            TrackIndexFlow(
                PlayerStateFlow(player.stateFlow)
            )
        ).collect(
            PositionUpdater(player)
        )
    }

    class PositionUpdater(
        private val player: AudioPlayer
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val playerState = player.stateFlow.value
            val track = playerState.track!!
            val controller = player.mediaController.f()

            val state = controller.mState
            // In state 3 the stored position is extrapolated by elapsed time times speed: for
            // example, mPosition 10000, 2000 ms since mUpdateTime and mSpeed 1.0 give 12000. Any
            // other state uses mPosition as it is.
            val position = if (state == 3) {
                val delta = SystemClock.elapsedRealtime() - controller.mUpdateTime
                (delta * controller.mSpeed + controller.mPosition).toLong()
            } else controller.mPosition

            player.analytics.trackPodcastPosition(
                podcast = track,
                trackIndex = value,
                position = position
            )
        }
    }

    class TrackIndexFlow(
        private val upstream: Flow<PlayerState>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(TrackIndexMapper(collector))
        }

        class TrackIndexMapper(
            private val downstream: FlowCollector<Int>
        ) : FlowCollector<PlayerState> {
            override suspend fun emit(value: PlayerState) {
                downstream.emit(value.trackIndex.value)
            }
        }
    }

    class PlayerStateFlow(
        private val upstream: Flow<PlayerState>
    ) : Flow<PlayerState> {
        override suspend fun collect(collector: FlowCollector<PlayerState>) {
            upstream.collect(PlayingStateFilter(collector))
        }

        class PlayingStateFilter(
            private val downstream: FlowCollector<PlayerState>
        ) : FlowCollector<PlayerState> {
            override suspend fun emit(value: PlayerState) {
                if (value.track != null && value.trackIndex.value != 0) {
                    downstream.emit(value)
                }
            }
        }
    }
}
