/*
 * Wraps a PlayerController so that podcasts are started by article id. load fetches the article
 * through the tag API, builds media metadata and hands it to the controller inside a bundle.
 * Playback state is mirrored in a MutableStateFlow of PodcastState: load, stop and cancelLoad
 * write it directly, and the PlayerStateListener registered at construction copies controller
 * state into it. A coroutine in the given scope reports state changes of a loaded podcast to
 * analytics. Most Player methods forward to the controller, while playFromMediaId is refused.
 */
package player

import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.TypedValue
import androidx.core.os.bundleOf
import app.media.PlaybackConstants
import app.player2.Player
import app.player2.PlayerController
import article.data.TagApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import repository.Analytics2
import app.player2.PlayerObserver as PlayerListener

class AudioPlayer(
    private val scope: CoroutineScope,
    private val player: PlayerController,
    private val podcastRepository: TagApi,
    private val analytics: Analytics2,
) : Player {

    /**
     * The running fetch started by load, kept so that pause, stop and cancelLoad can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Buffering state shown while an article is fetched; its update time is taken once, when the
     * player is built.
     */
    private val loadingState: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(
            PlaybackStateCompat.STATE_BUFFERING,
            /* position = */ PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
            /* playbackSpeed = */ 0F,
            /* updateTime = */ SystemClock.elapsedRealtime()
        )
        .build()

    private val emptyState = PodcastState(-1, null, PlaybackConstants.EMPTY_STATE)
    /**
     * Internal so PlayerStateListener can update it; other code observes it read-only through
     * stateView.
     */
    internal val state = MutableStateFlow(emptyState)
    val stateView: StateFlow<PodcastState> = state

    // RdPlayerModule's artwork size: 128dp in pixels by the system display metrics.
    private val artworkSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        128F,
        Resources.getSystem().displayMetrics,
    ).toInt()

    init {
        player.addObserver(PlayerStateListener(this))
        // Each change of playback state of a loaded podcast goes to analytics.
        scope.launch {
            // Keying on article id and state code means position-only updates and repeats of the
            // same state are not tracked again.
            state.filter { it.podcast != null }
                .distinctUntilChangedBy { it.articleId to it.state.state }
                .collect {
                    analytics.trackPodcastStateChange(it.podcast!!.toAnalyticsArticle(), it.state.state, it.state.position)
                }
        }
    }

    fun load(article: Int) {
        // Asking again for the current article only resumes it when it is playing, buffering or
        // paused; any other state, such as stopped, falls through to a fresh fetch.
        if (state.value.articleId == article) {
            val oldState = state.value.state.state
            when (oldState) {
                PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PAUSED -> {
                    player.play()
                    return
                }
            }
        }

        // stop marks the old state stopped, cancels a pending fetch and stops the controller
        // before the new article is published as buffering with no podcast yet.
        stop()
        state.value = PodcastState(article, null, loadingState)
        loadJob = scope.launch {
            podcastRepository.getTagDetails(article)
                .onSuccess { item ->
                    state.value = PodcastState(article, item, loadingState)
                    val image = item.image
                    val imageUrl = image?.getResizedUrl(
                        artworkSize,
                        artworkSize
                    )

                    val metadata = MediaMetadataCompat.Builder().apply {
                        putString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                            item.articleId.toString()
                        )
                        putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
                        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, item.audioUrl)
                        putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUrl)
                        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.title)
                        putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                            item.summary
                        )
                        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUrl)
                        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, item.audioDuration)
                        putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
                    }.build()

                    // MediaSessionCallback reads the metadata back from the extras under this same
                    // key.
                    val bundle = bundleOf(
                        "nl.rd.di.player.MediaMetadataCompat" to metadata
                    )

                    player.playFromMediaId(bundle, item.articleId.toString())
                }

                .onFailure {
                    // The failure goes to the controller, and the state here returns to empty so
                    // a later load reloads.
                    state.value = emptyState
                    setCurrentError(it)
                }
        }
    }

    override fun play() = player.play()
    /**
     * Cancelling first keeps an in-flight fetch from starting playback afterwards, and resets
     * state to empty if a fetch was running.
     */
    override fun pause() = with(player) {
        cancelLoad()
        pause()
    }
    override fun stop() {
        val oldState = state.value
        val newState = PlaybackStateCompat.Builder()
            .setState(
                PlaybackStateCompat.STATE_STOPPED,
                /* position = */ oldState.state.position,
                /* playbackSpeed = */ oldState.state.playbackSpeed,
                /* updateTime = */ oldState.state.lastPositionUpdateTime
            )
            .build()
        state.value = oldState.copy(state = newState)

        // Cancelling after the write means that a still-running fetch replaces the stopped state
        // with emptyState.
        cancelLoad()
        player.stop()
    }

    fun cancelLoad() {
        // State is reset only when a fetch was actually running; a finished or absent job leaves
        // it unchanged.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
            state.value = emptyState
        }
    }

    override fun setCurrentError(error: Throwable?) = player.setCurrentError(error)
    override val currentState: PlaybackStateCompat get() = player.currentState
    override val currentItem: MediaMetadataCompat? get() = player.currentItem
    override fun addObserver(observer: PlayerListener) = player.addObserver(observer)
    override fun removeObserver(observer: PlayerListener) = player.removeObserver(observer)
    override fun seekTo(progress: Long) = player.seekTo(progress)
    override fun getDuration(): Long = player.getDuration()
    /**
     * Also reports playing while this wrapper's own state is buffering, which covers the fetch
     * before the controller has anything loaded.
     */
    override fun isPlaying() = player.isPlaying() || state.value.state.state in listOf(
        PlaybackStateCompat.STATE_PLAYING,
        PlaybackStateCompat.STATE_BUFFERING
    )

    override fun playFromMediaId(extras: Bundle?, mediaId: String) =
        throw UnsupportedOperationException("Call load(articleId) instead!")

    override fun rewind() = player.rewind()
    override fun fastForward() = player.fastForward()
}
