/*
 * Runs a media browser service that plays playlists either locally through ExoPlayer or on a Cast
 * device, and moves playback between the two as Cast sessions appear and disappear. onCreate finds
 * a PlayerModule named in the app's manifest metadata and lets it fill a PlayerConfig. It then
 * supplies defaults for anything left unset and wires the media session, its connector, the
 * notification manager and the starting player together. Playlists arrive through
 * MediaItemsCallback, are kept in mediaItems and are rebuilt for whichever player is current.
 * Player state changes drive the notification, and posting or cancelling the notification drives
 * foreground status and service shutdown.
 */
package nl.selsaren.pinchplayer.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast
import androidx.activity.t_2
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import config.PlayerConfig
import config.SeekConfig
import notification.MediaNotificationManager
import session.MediaItemsQueueNavigator
import session.PackageValidator
import app.player2.PlaylistListener

class PlayerStreamService : MediaBrowserServiceCompat() {
    /**
     * Keeps startForeground from being called again for each ongoing notification. It is cleared
     * whenever foreground status is dropped.
     */
    private var foregroundStarted = false
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var queueNavigatorFactory: androidx.activity.p
    private lateinit var mediaItemsSource: androidx.lifecycle.p
    private lateinit var packageValidator: PackageValidator

    /**
     * The playlist most recently handed to preparePlaylist. The queue navigator reads it through a
     * lambda, so it always sees the latest assignment, and switchPlayer uses it to rebuild the
     * queue on the new player.
     */
    private var mediaItems: List<MediaMetadataCompat> = emptyList()

    private lateinit var notificationManager: MediaNotificationManager
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var customActionProviders: List<*>
    private lateinit var currentPlayer: Player
    private lateinit var seekConfig: SeekConfig

    private val playerListener = PlayerEventListener()

    // Only available when Google Play services can be used on this device
    val castPlayer: CastPlayer? by lazy {
        // Yields null when Play Services is unavailable or the Cast context cannot be obtained.
        // Callers must therefore treat the cast player as optional.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            try {
                val castContext = CastContext.getSharedInstance(this)
                CastPlayer(castContext, DefaultMediaItemConverter()).apply {
                    setSessionAvailabilityListener(SessionCallback())
                    addListener(playerListener)
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Built on first access and reads seekConfig, so seekConfig must be assigned before anything
     * touches exoPlayer. onCreate assigns it before handing the player to the session connector.
     */
    val exoPlayer: ExoPlayer by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        val exoPlayer = ExoPlayer.Builder(this)
            .setSeekForwardIncrementMs(this@PlayerStreamService.seekConfig.seekForwardIncrementMs)
            .setSeekBackIncrementMs(this@PlayerStreamService.seekConfig.seekBackIncrementMs)
            .build()

        // Passing true makes ExoPlayer manage audio focus itself, pausing and resuming as other
        // apps take and release focus.
        exoPlayer.setAudioAttributes(audioAttributes, true)
        exoPlayer.setHandleAudioBecomingNoisy(true)
        // Network wake mode keeps the CPU and Wi-Fi awake while streaming with the screen off.
        exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
        exoPlayer.addListener(this@PlayerStreamService.playerListener)

        exoPlayer
    }

    override fun onCreate() {
        super.onCreate()

        val playerConfig = PlayerConfig.Builder(applicationContext)
        val playerModule = try {
            val info = applicationContext.packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = info.metaData
                ?: throw RuntimeException("No metadata found for PlayerModule in " + info.packageName)
            // Looks for the manifest metadata entry whose value is the string "PlayerModule" and
            // uses that entry's key. If no entry matches, startup fails with the same message as
            // when there is no metadata at all.
            val configKeyName = metaData.keySet().firstOrNull {
                "PlayerModule" == info.metaData.get(it) } ?:
                throw RuntimeException(
                        "No metadata found for PlayerModule in " + info.packageName
                    )

            t_2.b(configKeyName)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(
                "Unable to find metadata to parse PlayerModule",
                e
            )
        }
        // The module fills in the config here; every check and default below runs on what it set.
        playerModule.applyOptions(applicationContext, playerConfig)

        requireNotNull(playerConfig.imageLoader) {
            "imageLoader should not be null." +
                " Set it on PlayerModule's applyOptions method using PlayerConfig." +
                "Builder.setImageLoader"
        }

        requireNotNull(playerConfig.playbackPreparerFactory) {
            "playbackPreparerFactory should not be null." +
                " Set it on PlayerModule's applyOptions method using PlayerConfig." +
                "Builder.setPreparerFactory"
        }

        // Both values affect how requests are made, so they are mutually exclusive. A caller who
        // needs a custom agent must build it into their own factory.
        require(!(playerConfig.userAgent != null && playerConfig.dataSourceFactory != null)) {
            "The user agent and data source factory cannot be set together." +
                " Supply a factory with the agent set." +
                " See com.google.android.exoplayer2.upstream.DefaultDataSourceFactory"
        }

        var mediaDescriptionAdapter = playerConfig.context
        var userAgent = playerConfig.userAgent
        // If no agent was given, this builds one from the app's versionName, or "?" when the
        // package lookup fails, plus the Android release. The result is stored back into the
        // config so the default factory below can use it.
        if (userAgent == null) {
            userAgent = "?"
            try {
                val packageName = mediaDescriptionAdapter.packageName
                val info = mediaDescriptionAdapter.packageManager.getPackageInfo(packageName, 0)
                userAgent = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // The version stays "?"
            }
            userAgent = "PinchPlayer/$userAgent (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.18.2"
            playerConfig.userAgent = userAgent
        }
        // This default only runs when no factory was supplied, so playerConfig.userAgent is always
        // non-null here: either the caller set it or the block above did.
        if (playerConfig.dataSourceFactory == null) {
            val defaultHttpDataSourceFactory = DefaultDataSourceFactory(
                mediaDescriptionAdapter, playerConfig.userAgent!!
            )
            playerConfig.dataSourceFactory = defaultHttpDataSourceFactory
        }
        if (playerConfig.notificationOptions == null) {
            playerConfig.notificationOptions = wb.a_2.g
        }
        if (playerConfig.notificationChannel == null) {
            playerConfig.notificationChannel = ef.d_2.c
        }
        if (playerConfig.mediaItemsSource == null) {
            playerConfig.mediaItemsSource = androidx.lifecycle.p()
        }
        if (playerConfig.packageValidator == null) {
            playerConfig.packageValidator = PackageValidator(mediaDescriptionAdapter)
        }
        if (playerConfig.packageValidator == null) {
            playerConfig.packageValidator = PackageValidator(mediaDescriptionAdapter)
        }
        if (playerConfig.queueNavigatorFactory == null) {
            playerConfig.queueNavigatorFactory = androidx.activity.p()
        }
        if (playerConfig.customActionProviders == null) {
            playerConfig.customActionProviders = emptyList()
        }
        if (playerConfig.seekConfig == null) {
            playerConfig.seekConfig = SeekConfig()
        }

        // From here on every config field has either been required or defaulted above, so these !!
        // unwraps cannot fail.
        val imageLoader1 = playerConfig.imageLoader!!
        playerConfig.dataSourceFactory!!.also { dataSourceFactory = it }

        val notificationOptions = playerConfig.notificationOptions!!
        val notificationChannel = playerConfig.notificationChannel!!

        playerConfig.mediaItemsSource!!.also { mediaItemsSource = it }
        playerConfig.packageValidator!!.also { packageValidator = it }
        playerConfig.queueNavigatorFactory!!.also { queueNavigatorFactory = it }
        playerConfig.customActionProviders!!.also { customActionProviders = it }
        val playbackPreparerFactory = playerConfig.playbackPreparerFactory!!
        val seekConfig = playerConfig.seekConfig!!
        this.seekConfig = seekConfig
        val pkg = packageManager
        // Tapping the session, for example from the notification, opens the app's launch activity.
        // The PendingIntent is immutable on API 23 and later. If the package has no launch
        // activity, the session gets no activity at all.
        val pendingIntent: PendingIntent? = pkg?.run {
            val launchIntent = getLaunchIntentForPackage(this@PlayerStreamService.packageName)
            if (launchIntent != null) {
                PendingIntent.getActivity(
                    this@PlayerStreamService,
                    0x0,
                    launchIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        0x0
                    }
                )
            } else {
                null
            }
        }
        val mediaSession = MediaSessionCompat(
            this@PlayerStreamService,
            "PlayerStreamService",
            null,
            null
        )
        mediaSession.setSessionActivity(pendingIntent)
        mediaSession.isActive = true
        this.mediaSession = mediaSession
        // Publishing the token here lets browser clients connect to this session once onGetRoot
        // accepts them.
        sessionToken = mediaSession.sessionToken

        notificationManager =
            MediaNotificationManager(
                this@PlayerStreamService,
                notificationChannel,
                notificationOptions,
                imageLoader1,
                this.mediaSession.sessionToken,
                ForegroundNotificationListener(),
            )

        mediaSessionConnector =
            MediaSessionConnector(mediaSession)
        val playbackPreparer = playbackPreparerFactory.create(MediaItemsCallback())
        // These are the only transport actions the connector advertises and handles. Queue
        // skipping comes from the queue navigator set below.
        mediaSessionConnector.setEnabledPlaybackActions(
            PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_REWIND or
                PlaybackStateCompat.ACTION_FAST_FORWARD or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
                PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE or
                PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
        )
        // exoPlayer is attached first so the connector has a player straight away. switchPlayer
        // then replaces it if a Cast session already exists.
        mediaSessionConnector.setPlayer(exoPlayer)
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer)
        mediaSessionConnector.setQueueNavigator(
            MediaItemsQueueNavigator(
                mediaSession,
            ) { mediaItems }
        )

        // Start on the cast player only when a cast session is already available
        switchPlayer(
            previous = null,
            next = this@PlayerStreamService.castPlayer?.takeIf { it.isCastSessionAvailable } ?: exoPlayer,
        )

        // The notification is bound to the starting player here. After that, PlayerEventListener
        // rebinds or clears it on each state change.
        notificationManager.setPlayer(currentPlayer)
    }

    override fun onDestroy() {
        // The session is deactivated and released first, so clients stop sending commands before
        // the players are torn down.
        mediaSession.run {
            isActive = false
            release()
        }
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        // Clearing the availability listener stops a late Cast callback from calling switchPlayer
        // after the players are released.
        castPlayer?.run {
            setSessionAvailabilityListener(null)
            removeListener(playerListener)
            release()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // When the user swipes the app away, playback stops and the queue is emptied.
        currentPlayer.run { stop(); clearMediaItems() }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): MediaBrowserServiceCompat.BrowserRoot? {
        // Verify the caller, if the caller isn't recognized then don't browse anything
        return if (packageValidator.isKnownCaller(clientPackageName, clientUid)) {
            // Any recognised caller gets the same "/" root. Returning null instead makes the
            // framework refuse the connection.
            MediaBrowserServiceCompat.BrowserRoot("/", null)
        } else {
            null
        }
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        // Detaching and then sending null at once means browsing clients never receive a child
        // list; playback is driven only through the session.
        result.detach()
        result.sendResult(null)
    }

    private fun preparePlaylist(
        mediaMetadata: List<MediaMetadataCompat>,
        metadata: MediaMetadataCompat,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long?,
    ) {
        // Playback starts at the requested item's position in the list. For a list [a, b, c] with
        // metadata b this gives 1; if metadata is not in the list it falls back to 0.
        val initialWindowIndex = if (mediaMetadata.indexOf(metadata) == -1) 0 else mediaMetadata.indexOf(metadata)
        // A null start position becomes C.TIME_UNSET, which makes the player start at the item's
        // default position rather than at 0 ms.
        val initialPositionMs = playbackStartPositionMs ?: C.TIME_UNSET

        mediaItems = mediaMetadata
        currentPlayer.playWhenReady = playWhenReady
        currentPlayer.stop()
        // The old queue is cleared before the new one is built, so items are never appended to the
        // previous playlist.
        currentPlayer.clearMediaItems()

        when (currentPlayer) {
            // The when compares the current player with each known instance, so exactly one branch
            // runs for a player that came from switchPlayer.
            exoPlayer -> {
                val playlist = ConcatenatingMediaSource().apply {
                    for (item in mediaMetadata) {
                        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(
                                MediaItem.fromUri(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let(Uri::parse) ?: Uri.EMPTY),
                            )
                        addMediaSource(mediaSource)
                    }
                }

                exoPlayer.prepare(playlist)

                exoPlayer.seekTo(initialWindowIndex, initialPositionMs)
            }

            castPlayer -> {
                val mediaItems = mediaMetadata.map { item ->
                    val itemMetadata = MediaMetadata.Builder().apply {
                        setTitle(item.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                        setAlbumTitle(item.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
                        item.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)?.run { setArtworkUri(Uri.parse(this)) }
                        // This runs after the display icon, so when both keys are present the
                        // album art URI wins.
                        item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.run { setArtworkUri(Uri.parse(this)) }
                    }.build()

                    MediaItem.Builder()
                        .setUri(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.run(Uri::parse))
                        .setMimeType(MimeTypes.AUDIO_MPEG)
                        .setMediaMetadata(itemMetadata)
                        .setTag(item.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                        .build()
                }

                castPlayer!!.run {
                    // Repeat is forced off on every new cast queue, whatever mode was set before.
                    setRepeatMode(Player.REPEAT_MODE_OFF)
                    setMediaItems(mediaItems, initialWindowIndex, initialPositionMs)
                }
            }
        }
    }

    private fun switchPlayer(
        previous: Player?,
        next: Player,
    ) {
        // Cast availability callbacks can fire for the player already in use. Returning early
        // keeps the current playback from being stopped by the final stop of previous.
        if (previous == next) {
            return
        }
        currentPlayer = next
        if (previous != null) {
            val previousState = previous.playbackState
            // With no stored playlist, the new player is just emptied. Otherwise the queue is only
            // carried over when the old player's state is neither 1 nor 4.
            if (mediaItems.isEmpty()) {
                currentPlayer.run { stop(); clearMediaItems() }
            } else if (previousState != 1 && previousState != 4) {
                // The queue is rebuilt on currentPlayer, which is now next, from the old player's
                // index, position and play flag. For example, item 2 at 30000 ms becomes
                // preparePlaylist(mediaItems, mediaItems[2], ..., 30000).
                preparePlaylist(
                    mediaMetadata = mediaItems,
                    metadata = mediaItems[previous.currentMediaItemIndex],
                    playWhenReady = previous.playWhenReady,
                    playbackStartPositionMs = previous.currentPosition,
                )
            }
        }
        // The connector is switched before the old player is stopped, so session commands are
        // routed to the new player.
        mediaSessionConnector.setPlayer(next)

        // The old player is stopped only after its state has been read above. Reversing the order
        // would lose the index and position.
        previous?.run { stop(); clearMediaItems() }
    }

    private fun showError(error: String?) {
        // The message is shown locally as a toast and also sent to session clients as a custom
        // event, with the text under the extras key.
        Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
        val extras = Bundle()
        val key = "PlayerStreamService.Extras.Exception"
        extras.putString(key, error)
        mediaSession.sendSessionEvent("PlayerStreamService.Error", extras)
    }

    private inner class SessionCallback : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            // castPlayer is non-null here because this listener is only registered on an existing
            // cast player.
            switchPlayer(currentPlayer, castPlayer!!)
        }

        override fun onCastSessionUnavailable() {
            switchPlayer(currentPlayer, exoPlayer)
        }
    }

    private inner class PlayerEventListener : Player.Listener {
        /**
         * In states 2 and 3 the notification follows the current player; in any other state it is
         * removed. When state 3 is reached while paused, foreground status is dropped but the
         * notification is kept (false), which lets the system stop the service later.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                2,
                3,
                    -> {
                        this@PlayerStreamService.notificationManager.setPlayer(this@PlayerStreamService.currentPlayer)
                        if (playbackState == 3 && !playWhenReady) {
                            this@PlayerStreamService.stopForeground(false)
                            this@PlayerStreamService.foregroundStarted = false
                        }
                    }
                else -> this@PlayerStreamService.notificationManager.setPlayer(null)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val exoPlaybackError = error as? ExoPlaybackException
            // A PlaybackException that is not an ExoPlaybackException gives a null type and falls
            // through to the generic message. That is also why the !! unwraps in the typed
            // branches cannot fail.
            when (exoPlaybackError?.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    this@PlayerStreamService.showError(
                        "MEDIA NOT FOUND. " +
                                "TYPE_SOURCE: " + exoPlaybackError!!.sourceException.message
                    )
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    this@PlayerStreamService.showError(
                        "TYPE_RENDERER: " + exoPlaybackError!!.rendererException.message
                    )
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    this@PlayerStreamService.showError(
                        "TYPE_UNEXPECTED: " + exoPlaybackError!!.unexpectedException.message
                    )
                }
                ExoPlaybackException.TYPE_REMOTE -> {
                    this@PlayerStreamService.showError(
                        "TYPE_REMOTE: " + error.message
                    )
                }
                else -> {
                    this@PlayerStreamService.showError("GENERIC ERROR")
                }
            }
        }
    }

    inner class MediaItemsCallback : PlaylistListener {
        override fun onError(e: IllegalArgumentException) =
                this@PlayerStreamService.showError(e.toString())

        /**
         * Each item's own bundle is copied into its description extras, when those extras exist,
         * so clients reading descriptions see all metadata keys. The items then go into a new list
         * and on to preparePlaylist.
         */
        override fun onPlaylistLoaded(
            mediaMetadata: List<MediaMetadataCompat>,
            metadata: MediaMetadataCompat,
            playWhenReady: Boolean,
            playbackStartPositionMs: Long?,
        ) {
            val sources = ArrayList<MediaMetadataCompat>(mediaMetadata.size)

            mediaMetadata.forEach {
                it.description.extras?.putAll(
                    it.bundle,
                )
                sources.add(it)
            }

            // The selected item is handled separately because it may be a different instance from
            // the matching list entry.
            metadata.description.extras?.putAll(metadata.bundle)

            preparePlaylist(
                sources,
                metadata,
                playWhenReady,
                playbackStartPositionMs,
            )
        }
    }

    private inner class ForegroundNotificationListener : PlayerNotificationManager.NotificationListener {
        /**
         * On the first ongoing notification the service is started as a foreground service and
         * then promoted with this notification, as the framework requires after
         * startForegroundService. Later ongoing posts are ignored until foregroundStarted is
         * cleared.
         */
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            if (ongoing && !foregroundStarted) {
                val i = Intent(applicationContext, PlayerStreamService::class.java)
                ContextCompat.startForegroundService(applicationContext, i)
                startForeground(notificationId, notification)
                foregroundStarted = true
            }
        }

        override fun onNotificationCancelled(
            notificationId: Int,
            dismissedByUser: Boolean,
        ) {
            // When the notification goes away, the service leaves the foreground, removes the
            // notification and stops itself. onDestroy then releases the session and players.
            stopForeground(true)
            foregroundStarted = false
            stopSelf()
        }
    }
}
