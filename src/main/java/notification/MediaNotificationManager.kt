/*
 * Builds one PlayerNotificationManager at construction, which takes title, text, content intent
 * and artwork from the description made on a session controller. setPlayer is its only public
 * call.
 */
package notification

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import playerconfig.ImageLoaderProvider

/**
 * PlayerStreamService's media notification, on ExoPlayer's PlayerNotificationManager: it shows the
 * player that is set (none: no notification), with the session's controls.
 */
class MediaNotificationManager(
    context: Context,
    channel: ef.d_2,
    options: wb.a_2,
    imageLoader: ImageLoaderProvider,
    sessionToken: MediaSessionCompat.Token,
    listener: PlayerNotificationManager.NotificationListener,
) {
    /**
     * Created before the builder runs, because the adapter methods below read it.
     */
    private val description = options.create(MediaControllerCompat(context, sessionToken), imageLoader)

    /**
     * The session token is set after build so the notification is tied to the same session the
     * controller uses.
     */
    private val notificationManager = PlayerNotificationManager.Builder(context, NOTIFICATION_ID, channel.id)
        .setChannelNameResourceId(channel.nameResourceId)
        .setNotificationListener(listener)
        .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player) = description.getCurrentContentTitle(player)
            override fun createCurrentContentIntent(player: Player) = description.createCurrentContentIntent(player)
            override fun getCurrentContentText(player: Player) = description.getCurrentContentText(player)
            // Artwork that loads later is passed on to ExoPlayer's BitmapCallback; the value
            // returned right away is description's own result.
            override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback) =
                description.getCurrentLargeIcon(player) { callback.onBitmap(it) }
        })
        .build()
        .apply { setMediaSessionToken(sessionToken) }

    fun setPlayer(player: Player?) = notificationManager.setPlayer(player)

    private companion object {
        // One fixed id, so each update replaces the same notification.
        const val NOTIFICATION_ID = 0x504c
    }
}
