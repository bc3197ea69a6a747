/*
 * Turns incoming Firebase push messages into system notifications. onMessageReceived reads the
 * title, body, channel and data map, then waits on showNotification. showNotification drops
 * messages with neither title nor body and may fetch a cover image. It then posts a notification
 * whose tap opens SplashActivity with the data map as extras. The presenter and image loader come
 * from Koin on first use.
 */
package nl.rd.service

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import article.data.NotificationPresenter
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import nl.rd.app.R
import nl.rd.ui.splash.SplashActivity
import org.koin.android.ext.android.getKoin
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle

class MessagingService : FirebaseMessagingService() {

    private val notifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<NotificationPresenter>()
    }

    private val imageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ImageLoader>()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // runBlocking holds the calling thread until the cover download and posting finish, so all
        // work completes inside this callback.
        runBlocking {
            val notification = message.notification

            // The id serves as both the notification id and the PendingIntent request code;
            // messages without an id all get 0 and share one slot.
            val id = message.messageId?.hashCode() ?: 0

            val title = notification?.title
            val body = notification?.body
            // Messages naming no channel go to the "breaking" channel.
            val channelId = notification?.channelId ?: "breaking"

            val data = message.data

            // Each data entry becomes a string extra, so keys such as "cover_link" can be read
            // back from the Bundle.
            showNotification(
                id = id,
                channelId = channelId,
                title = title,
                body = body,
                extras = bundleOf(*data.toList().toTypedArray())
            )
        }
    }

    private suspend fun showNotification(
        id: Int,
        channelId: String,
        title: String?,
        body: String?,
        extras: Bundle
    ) {
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) {
            return
        }
        val coverImageSrc = extras.getString("cover_link")
        val icon = getCoverImage(coverImageSrc)
        val intent = Intent(this, SplashActivity::class.java).putExtras(extras)
        // Distinct request codes keep each message's intent, and its extras, separate;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_ONE_SHOT alone.
        val pendingIntent = PendingIntent.getActivity(
            this,
            id,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(title)
            setContentText(body)
            setSmallIcon(R.drawable.rd_logo)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            // Without a cover image the notification stays text only.
            if (icon != null) {
                setLargeIcon(icon)
                setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(icon)
                )
            }
        }.build()
        notifier.showNotification(id, notification)
    }

    /**
     * Returns the loaded bitmap on success, and null when the link is null or the load gives a
     * non-success result.
     */
    private suspend fun getCoverImage(link: String?): Bitmap? {
        link ?: return null
        val request = ImageRequest.Builder(this)
            .data(link)
            .build()
        val result = imageLoader.execute(request)
        return (result as? SuccessResult)?.drawable?.run {
            (this as BitmapDrawable).bitmap
        }
    }

}
