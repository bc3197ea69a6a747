package app.repository

import app.analytics3.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects user state changes and subscribes to or unsubscribes from the e-paper notification topic.
 */
class NotificationTopicCollector(
    private val repository: NotificationRepositoryImpl
) : FlowCollector<User?> {

    /**
     * A null user counts as not being an e-paper subscriber.
     */
    override suspend fun emit(value: User?) {
        val user = value
        val isEpaperSubscriber = user?.isEPaperSubscriber == true

        // Subscribe or unsubscribe is sent on every emission, even when the value has not changed.
        if (isEpaperSubscriber) {
            repository.subscribeTopic("epaper")
        } else {
            repository.unsubscribeTopic("epaper")
        }

    }
}
