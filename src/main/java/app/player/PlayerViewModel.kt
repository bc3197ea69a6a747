/*
 * Turns the audio player's state stream and position callbacks into LiveData and StateFlow values
 * for the player screens: texts, artwork, controllability, a rounded progress percentage and
 * formatted elapsed and remaining times. Position updates come from a callback flow that registers
 * an observer on the player while it is collected. Seeks also push an immediate value into a
 * shared flow that is merged into the timings, so the labels move before the player reports. Play
 * requests first read the account status, then pause, defer the index until login, or load it.
 * trackPodcastDetails must run before trackClosePodcast, since it sets the timestamp that read
 * time is measured from.
 */
package app.player

import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.analytics3.ErrorMessage
import app.analytics3.ScreenName
import app.analytics3.TrackingLevel
import app.user.authStatus
import app.reader2.Event
import app.player2.PlayerObserver
import app.domain.TooltipStore
import app.player2.Player
import app.player2.PlayerController
import article.data.AppRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.ui.tooltip.TooltipInfo
import paywall.AccountState
import player.AudioPlayer
import player.toAnalyticsArticle
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToInt

class PlayerViewModel(
    appPreferences: TooltipStore,
    internal val player: AudioPlayer,
    private val analytics: Analytics2,
    private val userRepository: AppRepository,
) : ViewModel() {

    /**
     * Passed unchanged to both podcast detail analytics calls; it is set from outside this class.
     */
    var label: String? = null
    /**
     * Start of the read time in epoch milliseconds, written by trackPodcastDetails and read by
     * trackClosePodcast; it stays 0 until the first write.
     */
    var timestamp: Long = 0L

    /**
     * Flow of whether the mini player tooltip was already shown; a false value together with
     * controllable playback makes showMiniPlayerTooltip true.
     */
    private val miniPlayerTooltipShown = appPreferences.showTooltip(TooltipInfo.MiniPlayerTooltip)

    // Controls are usable while playing, or while buffering, playing or paused
    private val playbackControllable = player.state.map {
        // isPlaying is checked first, so controls stay enabled even when the reported state code
        // is not one of the listed ones.
        if(player.isPlaying())
            true
        else
            it.state.state in listOf(
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.STATE_PAUSED
            )
    }.distinctUntilChanged()
    val playbackControllableLive = playbackControllable.asLiveData()

    /**
     * Started eagerly in viewModelScope with false, so the value can be read at once and stays
     * false until both sources have emitted.
     */
    val showMiniPlayerTooltip = combine(miniPlayerTooltipShown, playbackControllable) { shown, playbackReady ->
        !shown && playbackReady
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Each derived value below emits only when its own field changes, so unrelated state updates
     * do not notify observers again.
     */
    val title =
        player.state.map { it.podcast?.title.orEmpty() }.distinctUntilChanged().asLiveData()

    val image =
        player.state.map { it.podcast?.image?.url }.distinctUntilChanged().asLiveData()

    val playbackState =
        player.state.map { it.state }.distinctUntilChanged().asLiveData()

    val subtitle =
        player.state.map { it.podcast?.summary.orEmpty() }.distinctUntilChanged().asLiveData()

    val description =
        player.state.map { it.podcast?.byline }.distinctUntilChanged().asLiveData()

    private val mutablePlaybackErrorEvent = MutableLiveData<Event<Int>>()
    val playbackErrorEvent: LiveData<Event<Int>> = mutablePlaybackErrorEvent

    /**
     * A cold flow: each collector adds its own observer and removes it when collection ends.
     * progressPercentage and timings both collect it, so two observers can be registered at once.
     */
    private val playbackProgressFlow = callbackFlow {
        val observer = object : PlayerObserver {
            override fun onMetadataChanged(player: Player) {}
            override fun onConnectionChanged(player: PlayerController) {}
            override fun onPositionChanged(player: Player, elapsed: Long, duration: Long) {
                // trySend never suspends inside the player callback; if the channel cannot take
                // the value, that position update is lost.
                trySend(
                    PlaybackProgress(elapsed, duration)
                )
            }

            override fun onStateChanged(player: Player, state: PlaybackStateCompat) {}
            override fun onError(player: Player, error: Throwable?) {}
        }

        player.addObserver(observer)

        awaitClose {
            player.removeObserver(observer)
        }
    }

    /**
     * Each non-null error becomes a one-shot event with the generic error string, whatever the
     * throwable was, and a null error emits nothing. The observer is registered only while the
     * LiveData is active.
     */
    val playbackErrors = callbackFlow {
        val listener = object : PlayerObserver {
            override fun onMetadataChanged(player: Player) {}
            override fun onConnectionChanged(player: PlayerController) {}
            override fun onPositionChanged(player: Player, elapsed: Long, duration: Long) {}
            override fun onStateChanged(player: Player, state: PlaybackStateCompat) {}

            override fun onError(player: Player, error: Throwable?) {
                error?.let {
                    trySend(Event(ErrorMessage.SimpleMessageError(R.string.generic_error)))
                }
            }
        }

        player.addObserver(listener)

        awaitClose {
            player.removeObserver(listener)
        }
    }.asLiveData()

    /**
     * One slot with DROP_OLDEST means tryEmit never fails, because a newer seek value replaces an
     * undelivered older one.
     */
    val progressUpdates = MutableSharedFlow<PlaybackProgress>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits only after both player.state and a position callback have produced a value. For
     * example, 30000 ms elapsed of 120000 ms gives 25, and an unknown duration of -1 gives 0.
     */
    val progressPercentage = combine(player.state, playbackProgressFlow) { playerState, it ->
        val percent: Int = if (it.duration == -1L) {
            0
        } else {
            ((it.elapsed.toDouble() / it.duration.toDouble()) * 100).roundToInt()
        }

        // A state position of -1 forces 0 whatever the callback values are.
        if (playerState.state.position != -1L) {
            percent
        } else {
            0
        }
    }.distinctUntilChanged().asLiveData()

    val timings: LiveData<PodcastTimings> =
        merge(playbackProgressFlow, progressUpdates).mapLatest {
            // Negative positions are clamped to 0, and remaining never drops below 0, so a
            // duration of -1 shows no remaining time.
            val elapsed = max(it.elapsed, 0L)
            val remaining = max(it.duration - elapsed, 0L)
            val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remaining)
            // The minus sign is dropped once less than a second remains, so the end shows 00:00
            // rather than -00:00. For example, elapsed 65000 ms with duration 200000 ms gives
            // 01:05 and -02:15.
            val prefix = if (remainingSeconds > 0) "-" else ""
            val timeElapsed = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(elapsed))
            val timeRemaining =
                prefix + DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(remaining))

            PodcastTimings(timeElapsed, timeRemaining)
        }.distinctUntilChanged().asLiveData()

    // Index of an item that waits for login before it can be played
    val mutablePendingPlayIndex = MutableStateFlow<Int?>(null)
    val pendingPlayIndex = mutablePendingPlayIndex.asStateFlow()

    /**
     * Every value from the tooltip store's level flow other than TrackingLevel.FULL stops the
     * player; collection runs until the view model is cleared.
     */
    init {
        viewModelScope.launch {
            appPreferences.getTooltipFlow().collect {
                if (it != TrackingLevel.FULL) {
                    player.stop()
                }
            }
        }
    }

    fun playOrPausePodcast(index: Int, requiresLogin: Boolean) {
        viewModelScope.launch {
            // Only the first account status is read, so the decision uses the status at the time
            // of the call; the branches below run after it arrives.
            val loading = userRepository.authStatus().first()
            // Pausing the item that is already playing needs no login check, which is why this
            // branch comes first.
            if (player.isPlaying() && player.state.value.articleId == index) {
                player.pause()
            } else if (requiresLogin && loading != AccountState.Authorized) {
                // The index is kept for collectors of pendingPlayIndex instead of loading; this
                // class never resets it itself.
                mutablePendingPlayIndex.value = index
            } else {
                player.load(index)
            }
        }
    }

    fun stopPlayback() = player.stop()

    fun seekToPercentage(percentage: Int, seekPlayer: Boolean) {
        val duration = player.getDuration()
        // For example, percentage 30 with a duration of 200000 ms gives position 60000. The value
        // reaches the timings even when seekPlayer is false, so a drag can preview the time.
        val position = (0.01 * percentage * duration).toLong()
        progressUpdates.tryEmit(PlaybackProgress(position, duration))
        if (seekPlayer) {
            player.seekTo(position)
        }
    }

    fun playOrPauseLoadedPodcast() {
        val playbackResource = player.state.value
        // An index of -1 means nothing is loaded, so there is nothing to play or pause.
        if(playbackResource.articleId != -1) {
            // Passes false for requiresLogin, so resuming what is already loaded is never deferred
            // for login.
            playOrPausePodcast(playbackResource.articleId, false)
        }
    }

    fun trackScreenView() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.PodcastPage.instance)
        }
    }

    /**
     * Starts the read time of the podcast's page; the page of a podcast that has not loaded yet
     * is not tracked.
     */
    fun trackPodcastDetails() {
        // The timestamp is set before the null check, so read time is measured from this call even
        // when nothing was tracked.
        timestamp = System.currentTimeMillis()
        val podcast = player.state.value.podcast ?: return
        viewModelScope.launch {
            analytics.trackPodcastDetail(podcast.toAnalyticsArticle(), label)
        }
    }

    /**
     * Read time runs from trackPodcastDetails, in whole seconds.
     */
    fun trackClosePodcast(scrollPercentage: Int) {
        val podcast = player.state.value.podcast ?: return
        // Truncated to whole seconds, so 90500 ms gives 90.
        val readTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - timestamp).toInt()
        viewModelScope.launch {
            analytics.trackClosePodcastDetail(podcast.toAnalyticsArticle(), label, readTime, scrollPercentage)
        }
    }

    /**
     * Seeks to a fraction of the duration, e.g. 0.3 seeks to 30 percent.
     */
    fun scrubPlayback(fraction: Float) = seekToPercentage((fraction * 100).roundToInt(), true)
}
