/*
 * Sets up notification channels and Firebase topic subscriptions as soon as it is built, then
 * shows notifications on request. On Android O and later, init creates five channels. The breaking
 * channel takes its importance from an older breaking_news channel, and that old channel is then
 * deleted. It subscribes to the breaking topic at once and launches a collector on the app scope.
 * The collector keeps the epaper topic in step with the user state from AppRepository.
 */
package app.repository

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import article.data.AppRepository
import article.data.NotificationPresenter
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.rd.app.R

/**
 * Onderhoudt alle firebase notificaties
 *
 **/
class NotificationRepositoryImpl(
    context: Context,
    appScope: CoroutineScope,
    private val userRepository: AppRepository,
    private val notificationManager: NotificationManagerCompat
) : NotificationPresenter {

    init {
        val urgentNewsTitle = context.getString(R.string.channel_urgent_news_title)
        val epaperTitle = context.getString(R.string.channel_epaper)
        val videoTitle = context.getString(R.string.channel_video)
        val podcastTitle = context.getString(R.string.channel_podcast)
        val bestOfTitle = context.getString(R.string.channel_best_of_rd)
        // Channel APIs exist only from API 26, so older devices get no channels but still get the
        // topic subscriptions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val breakingChannel = NotificationChannel(
                "breaking",
                urgentNewsTitle,
                NotificationManager.IMPORTANCE_HIGH
            )
            // Take over the importance of the old breaking news channel before removing it
            notificationManager.getNotificationChannel("breaking_news")?.let {
                // For example, if the old channel had been set to default importance, breaking
                // starts at default rather than high.
                breakingChannel.importance = it.importance
            }
            // The old channel is read before this deletion so that its importance can still be
            // copied.
            notificationManager.deleteNotificationChannel("breaking_news")
            val channels = listOf(
                breakingChannel, NotificationChannel(
                    "epaper",
                    epaperTitle,
                    NotificationManager.IMPORTANCE_DEFAULT
                ), NotificationChannel(
                    "video",
                    videoTitle,
                    NotificationManager.IMPORTANCE_DEFAULT
                ), NotificationChannel(
                    "podcast",
                    podcastTitle,
                    NotificationManager.IMPORTANCE_DEFAULT
                ), NotificationChannel(
                    "best_of_rd",
                    bestOfTitle,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            notificationManager.createNotificationChannels(channels)
        }

        subscribeTopic("breaking")

        // The collection lasts as long as appScope, and every user state it receives re-checks the
        // epaper subscription.
        appScope.launch {
            userRepository.observeState().collect(
                NotificationTopicCollector(repository = this@NotificationRepositoryImpl)
            )
        }
    }

    fun subscribeTopic(topic: String) {
        // The completion listener is empty, so the outcome of the subscription is not handled.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { }
    }

    fun unsubscribeTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener { }
    }

    override fun showNotification(notificationId: Int, notification: Notification) {
        notificationManager.notify(notificationId, notification)
    }
}
