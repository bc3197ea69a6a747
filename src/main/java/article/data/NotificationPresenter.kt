/*
 * Declares showing a notification under an id, with a nullable Unit result.
 */
package article.data

import android.app.Notification

interface NotificationPresenter {
    fun showNotification(id: Int, notification: Notification): Unit?
}
