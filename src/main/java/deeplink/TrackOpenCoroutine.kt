/*
 * Sends one notification-open event through the view model's analytics, passing the stored ids,
 * title and body as the event's fields.
 */
package deeplink

internal class TrackOpenCoroutine(
    private val viewModel: DeepLinkViewModel,
    private val podcastId: Int?,
    private val section: String?,
    private val tagId: Int?,
    private val title: String,
    private val body: String,
) {

    suspend fun run() {
        viewModel.analytics.trackOpenNotification(
            articleId = podcastId,
            epaperId = section,
            tagId = tagId,
            title = title,
            epaperName = body,
        )
    }
}
