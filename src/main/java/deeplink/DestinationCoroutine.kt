/*
 * Decides where the splash screen sends the user and emits exactly one DeepLinkIntent into the
 * LiveData scope per run. It first reads the tooltip store's flow, and a NONE tracking level goes
 * straight to Landing. Otherwise the view model resolves a data URI. Without a URI, the
 * notification extras type, id, title and body pick the target, and each of those branches records
 * the open through the view model before emitting.
 */
package deeplink

import android.content.Intent
import androidx.lifecycle.LiveDataScope
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import kotlinx.coroutines.flow.first

internal class DestinationCoroutine(
    private val tooltipStore: TooltipStore,
    private val intent: Intent,
    private val viewModel: DeepLinkViewModel,
) {

    suspend fun run(source: LiveDataScope<DeepLinkIntent>) {
        // first() suspends until the flow yields a value and then stops collecting, so only the
        // current value is read.
        val trackingLevel = tooltipStore.getTooltipFlow().first()
        if (trackingLevel == TrackingLevel.NONE) {
            source.emit(DeepLinkIntent.Landing)
            return
        }

        val uri = intent.data
        if (uri != null) {
            source.emit(viewModel.resolveUrl(uri))
        } else {
            // Opened from a notification: the target comes from the extras
            val isNewspaper = intent.getStringExtra("type") == "epaper"
            val isPodcast = intent.getStringExtra("type") == "podcast"
            val isTagType = intent.getStringExtra("type") == "tag"

            val title = intent.getStringExtra("title") ?: ""
            val body = intent.getStringExtra("body") ?: ""

            if (isNewspaper) {
                viewModel.trackOpenFromNotification(
                    section = intent.getStringExtra("id"),
                    title = title,
                    body = body,
                )
                source.emit(DeepLinkIntent.Newspaper)
            } else if (isPodcast) {
                val id = intent.getStringExtra("id")?.toIntOrNull()

                viewModel.trackOpenFromNotification(
                    podcastId = id,
                    title = title,
                    body = body,
                )

                // A missing or non-numeric id, for example id=abc, is still tracked but falls back
                // to Home; the tag and article branches do the same.
                if (id != null) {
                    source.emit(DeepLinkIntent.Podcast(id))
                } else {
                    source.emit(DeepLinkIntent.Home)
                }
            } else if (isTagType) {
                val id = intent.getStringExtra("id")?.toIntOrNull()

                viewModel.trackOpenFromNotification(
                    tagId = id,
                    title = title,
                    body = body,
                )

                source.emit(id?.let { DeepLinkIntent.Tag(it) } ?: DeepLinkIntent.Home)
            } else {
                val id = intent.getStringExtra("id")?.toIntOrNull()


                viewModel.trackOpenFromNotification(
                    podcastId = id,
                    title = title,
                    body = body,
                )


                source.emit(id?.let { DeepLinkIntent.Article(it, emptyList()) } ?: DeepLinkIntent.Home)
            }
        }
    }
}
