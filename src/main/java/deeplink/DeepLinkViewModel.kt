package deeplink

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.domain.TooltipStore
import repository.Analytics2

/**
 * Turns the launch intent (a link or a notification's extras) into the DeepLinkIntent the splash
 * screen opens.
 */
class DeepLinkViewModel(
    intent: Intent,
    tooltipStore: TooltipStore,
    val analytics: Analytics2,
    private val urlRedirectResolver: UrlRedirectResolver,
) : ViewModel() {

    /**
     * The builder starts when first observed. If observers leave before it finishes, it is
     * cancelled after a timeout and rerun on return.
     */
    val navigationState: LiveData<DeepLinkIntent> = liveData {
        DestinationCoroutine(tooltipStore, intent, this@DeepLinkViewModel).run(this)
    }

    /**
     * A link that parses to no destination is followed through its redirects and parsed again;
     * what still has no destination opens home.
     */
    suspend fun resolveUrl(uri: Uri): DeepLinkIntent {
        val url = uri.toString()
        var destination = Destination.parse(url)
        if (destination is Destination.Unknown) {
            // Only links that parse to no destination go through the redirect lookup. A null
            // result keeps Unknown, which opens home.
            destination = urlRedirectResolver.resolve(url)?.let { Destination.parse(it) } ?: destination
        }
        return when (destination) {
            is Destination.Article -> DeepLinkIntent.Article(destination.articleId, emptyList())
            is Destination.Podcast -> DeepLinkIntent.Podcast(destination.articleId)
            is Destination.Tag -> DeepLinkIntent.Tag(destination.tagId)
            is Destination.Section -> DeepLinkIntent.Section(destination.name)
            is Destination.Unknown -> DeepLinkIntent.Home
        }
    }

    suspend fun trackOpenFromNotification(
        podcastId: Int? = null,
        section: String? = null,
        tagId: Int? = null,
        title: String,
        body: String,
    ) {
        TrackOpenCoroutine(this, podcastId, section, tagId, title, body).run()
    }
}
