/*
 * Turns an article route into a navigation or action on the detail fragment. Article, tag and
 * section routes become navigation actions, podcast routes go through the analytics consent check,
 * and external routes are handed to openUri. The receiver is cast to ArticleDetailFragment at each
 * use, so it must be one.
 */
package app.article.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.extension.openUri
import nl.rd.ui.article.ArticleDetailFragment
import nl.rd.ui.article.ArticleRoute as RouteChange

/**
 * Bound reference to [ArticleDetailFragment]'s handleRouteChange.
 */
class RouteChangeHandler(private val receiver: Any) :
    Function1<RouteChange, Unit> {
    override fun invoke(routeChange: RouteChange) {
        // Article routes reopen the detail screen with no tracking parameters. Podcast routes pass
        // checkConsent the view lifecycle scope, a SelectPageAction that uses the route's article
        // id as its page index, and a DataConsumer that shows any dialog data.
        when (routeChange) {
            is RouteChange.Article -> ActionArticleDetailFragmentSelf(routeChange.articleId, null)
                .also { action: ActionArticleDetailFragmentSelf ->
                    (receiver as ArticleDetailFragment).findNavController().navigate(action)
                }
            is RouteChange.Tag -> ActionArticleDetailFragmentToTagFragment(routeChange.tagId)
                .also { action: ActionArticleDetailFragmentToTagFragment ->
                    (receiver as ArticleDetailFragment).findNavController().navigate(action)
                }
            is RouteChange.Podcast -> (receiver as ArticleDetailFragment).analyticsViewModel.checkConsent(
                (receiver as ArticleDetailFragment).viewLifecycleOwner.lifecycleScope,
                SelectPageAction(
                    fragment = (receiver as ArticleDetailFragment),
                    pageIndex = routeChange.articleId
                ),
                DataConsumer(fragment = (receiver as ArticleDetailFragment))
            )
            is RouteChange.Section -> ActionArticleDetailFragmentToNewsGraph(routeChange.sectionName)
                .also { action: ActionArticleDetailFragmentToNewsGraph ->
                    (receiver as ArticleDetailFragment).findNavController().navigate(action)
                }
            is RouteChange.External -> (receiver as ArticleDetailFragment).requireContext().openUri(routeChange.uri)
        }
    }
}
