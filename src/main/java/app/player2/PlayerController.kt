package app.player2

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import app.media.PlaybackConstants.EMPTY_STATE
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PlayerController(context: Context, name: ComponentName): Player
{
    companion object
    {
        private const val TAG: String = "PinchPlayer"

        @Volatile private var instance: PlayerController? = null

    } // companion

    private val callback: ConnectionCallback = ConnectionCallback(context)
    private val browser: MediaBrowserCompat

    private val handler: Handler = Handler(Looper.getMainLooper())

    override var currentItem: MediaMetadataCompat? by MetadataObservable()
        private set
    override var currentState: PlaybackStateCompat by PlaybackStateObservable(EMPTY_STATE, this)
        private set

    // JVM setter renamed so it does not clash with setCurrentError()
    @set:JvmName("updateCurrentError")
    private var currentError: Throwable? by ErrorObservable()

    // A copy-on-write set lets observers add or remove themselves from inside a callback without
    // breaking the iteration in progress.
    private val observers: MutableSet<PlayerObserver> = CopyOnWriteArraySet()

    private var controller: MediaControllerCompat? = null

    // JVM setter renamed so it does not clash with setConnected()
    @set:JvmName("updateConnected")
    private var isConnected: Boolean by ConnectedObservable(false, this)

    init
    {
        // The controller stays null until onConnected, so every transport call before then is a
        // silent no-op.
        browser = MediaBrowserCompat(context, name, callback, null)
        browser.connect()
    } // init

    // Update progress 10x per second
    val progressUpdater: Runnable = Runnable {
        // Removing any pending run before reposting keeps exactly one tick queued, so repeated
        // calls never stack into several parallel update loops.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100)
        observers.forEach { it.onPositionChanged(this, getPosition(), getDuration()) }
    } // progressUpdater

    override fun rewind() { controller?.transportControls?.rewind() }

    override fun isPlaying(): Boolean
    {
        val state: Int = currentState.state
        return state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
    } // isPlaying

    override fun seekTo(position: Long)
    {
        // Ticks stop until the session confirms the seek with a new state, so stale positions are
        // not sent.
        handler.removeCallbacks(progressUpdater)
        controller?.transportControls?.seekTo(position)
    } // seekTo

    override fun removeObserver(observer: PlayerObserver)
    {
        observers.remove(observer)
    } // removeObserver

    override fun addObserver(observer: PlayerObserver)
    {
        observers.add(observer)

        // A new observer is brought up to date at once: error first, then metadata, state and
        // position, so it does not wait for the next change.
        currentError?.let { observer.onError(this, it) }

        if (currentItem != null)
        {
            observer.onMetadataChanged(this)
        } // if

        observer.onStateChanged(this, currentState)

        // Position is only sent when it is non-zero and the duration is known; -1 means there is
        // no item or it has not reported a length.
        if (getPosition() != 0L && getDuration() != -1L)
        {
            observer.onPositionChanged(this, getPosition(), getDuration())
        } // if
    } // addObserver

    override fun getDuration(): Long
    {
        return currentItem?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: -1L
    } // getDuration

    override fun playFromMediaId(extras: Bundle?, mediaId: String)
    {
        // Stops position ticks until the new item reports a playing state, so the old item's
        // position is not sent against the new metadata.
        handler.removeCallbacks(progressUpdater)
        val builder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        // Duration -1 matches what getDuration returns when no item is loaded. Observers therefore
        // see the placeholder item as having an unknown length until the session sends real
        // metadata.
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L)
        val metadata: MediaMetadataCompat = builder.build()
        currentItem = metadata
        // A new play request clears any earlier error, and observers get onError with null.
        setCurrentError(null)
        controller?.transportControls?.playFromMediaId(mediaId, extras)
    } // playFromMediaId

    fun getPosition(): Long
    {
        val state: PlaybackStateCompat = currentState
        val s = state.state
        var position: Long = state.position

        // Paused, buffering and other states return the stored position unchanged, because time
        // does not advance playback there.
        if (s == PlaybackStateCompat.STATE_PLAYING)
        {
            // While playing, the reported position is extrapolated from the last update. At speed
            // 1.0, 500 ms after an update at position 10000, this yields 10500.
            position = ((SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed + position).toLong()
        } // if

        return position
    } // getPosition

    override fun pause() { controller?.transportControls?.pause() }

    override fun play()
    {
        val state = currentState.state

        // Only these states can resume with a plain play(). From any other state the last known
        // media id is replayed, and nothing happens if no item is stored.
        if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING)
        {
            controller?.transportControls?.play()
        } // if

        else
        {
            val id = currentItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

            if (id != null)
            {
                controller?.transportControls?.playFromMediaId(id, null)
            } // if


            else
            {
                Log.e(TAG,"Cannot play because nothing is prepared and we don't have an ID")
            } // else
        } // else
    } // play

    private fun setConnected(connected: Boolean)
    {
        isConnected = connected
    } // setConnected

    override fun stop() { controller?.transportControls?.stop() }

    override fun setCurrentError(error: Throwable?)
    {
        currentError = error
    } // setCurrentError

    override fun fastForward() { controller?.transportControls?.fastForward() }

    inner class ControllerCallback: MediaControllerCompat.Callback()
    {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?)
        {
            currentItem = metadata
        } // onMetadataChanged

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?)
        {
            // A null state is replaced by EMPTY_STATE, so currentState is never null for observers
            // or for isPlaying.
            val s = state ?: EMPTY_STATE
            currentState = s

            // Clear the current item when playback has no state
            if (s.state == PlaybackStateCompat.STATE_NONE)
            {
                currentItem = null
            } // if

            val isPlaying: Boolean = s.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)

            // Running the updater immediately sends a position update at once and queues the next
            // tick. The updater removes pending callbacks before posting again, so the extra
            // postDelayed here is dropped by the next run. In any non-playing state the loop is
            // cancelled instead.
            handler.takeIf { isPlaying }?.apply {
                progressUpdater.run()
                postDelayed(progressUpdater, 100)
            } ?: handler.removeCallbacks(progressUpdater)
        } // onPlaybackStateChanged

        override fun onSessionReady()
        {
        } // onSessionReady

        override fun onSessionDestroyed()
        {
            callback.onConnectionFailed()
        } // onSessionDestroyed

        override fun onSessionEvent(event: String, extras: Bundle?)
        {
            if (event == "PlayerStreamService.Error")
            {
                extras?.getString("PlayerStreamService.Extras.Exception")?.let {
                    setCurrentError(Exception(it))
                }
            } // if
        } // onSessionEvent
    } // ControllerCallback

    inner class ConnectionCallback(private val context: Context): MediaBrowserCompat.ConnectionCallback()
    {
        override fun onConnected()
        {
            val t: MediaSessionCompat.Token = browser.sessionToken
            // Controller callbacks are registered before the controller is published, so no
            // session update is missed.
            val mediaController = MediaControllerCompat(context, t)
            mediaController.registerCallback(ControllerCallback())
            controller = mediaController
            setConnected(true)
        } // onConnected

        override fun onConnectionSuspended()
        {
            setConnected(false)
        } // onConnectionSuspended

        override fun onConnectionFailed()
        {
            setConnected(false)
        } // onConnectionFailed
    } // ConnectionCallback

    private inner class MetadataObservable: ObservableProperty<MediaMetadataCompat?>(null)
    {
        override fun afterChange(property: KProperty<*>, oldValue: MediaMetadataCompat?, newValue: MediaMetadataCompat?)
        {
            // Setting the same value again notifies no one; this holds for every observable below.
            if (oldValue != newValue)
            {
                observers.forEach { it.onMetadataChanged(this@PlayerController) }
            } // if
        } // afterChange
    } // MetadataObservable

    private class PlaybackStateObservable(initialValue: PlaybackStateCompat, private val player: PlayerController): ObservableProperty<PlaybackStateCompat>(initialValue)
    {
        override fun afterChange(property: KProperty<*>, oldValue: PlaybackStateCompat, newValue: PlaybackStateCompat)
        {
            if (oldValue != newValue)
            {
                // This reads the new state back through the player; observers see the same value
                // as newValue.
                val state: PlaybackStateCompat = player.currentState

                player.observers.forEach { it.onStateChanged(player, state) }
            } // if
        } // afterChange
    } // PlaybackStateObservable

    private inner class ErrorObservable: ObservableProperty<Throwable?>(null)
    {
        override fun afterChange(property: KProperty<*>, oldValue: Throwable?, newValue: Throwable?)
        {
            if (oldValue != newValue)
            {
                // The new error is sent even when it is null, which tells observers the error was
                // cleared.
                currentError.let {
                    observers.forEach { observer -> observer.onError(this@PlayerController, it) }
                } // let
            } // if
        } // afterChange
    } // ErrorObservable

    private class ConnectedObservable(initialValue: Boolean, private val player: PlayerController): ObservableProperty<Boolean>(initialValue)
    {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean)
        {
            if (oldValue != newValue)
            {
                player.isConnected.let {
                    player.observers.forEach { observer -> observer.onConnectionChanged(player) }
                } // let
            } // if
        } // afterChange
    } // ConnectedObservable
}
