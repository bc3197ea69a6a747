package app.article.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.extension.openUri
import kotlin.jvm.internal.FunctionReference
import nl.rd.ui.article.ArticleDetailFragment
import nl.rd.ui.article.RouteChange
import app.player.PlayerViewModel

/**
 * Bound reference to [ArticleDetailFragment]'s handleRouteChange.
 */
class RouteChangeHandler(thisRef: Any) : FunctionReference(
    1,
    thisRef,
    ArticleDetailFragment::class.java,
    "handleRouteChange",
    "handleRouteChange(Lnl/rd/ui/article/RouteChange;)V",
    0,
),
    Function1<RouteChange, Unit> {
    override fun invoke(routeChange: RouteChange) {
        // Every branch casts receiver to ArticleDetailFragment, so a reference bound to another
        // object fails with ClassCastException.
        when (routeChange) {
            is RouteChange.ArticleRouteArticle -> ActionArticleDetailFragmentSelf(routeChange.articleId, null)
                .also { action: ActionArticleDetailFragmentSelf ->
                    (receiver as ArticleDetailFragment).findNavController().navigate(action)
                }
            is RouteChange.ArticleRouteTag -> ActionArticleDetailFragmentToTagFragment(routeChange.tagId)
                .also { action: ActionArticleDetailFragmentToTagFragment ->
                    (receiver as ArticleDetailFragment).findNavController().navigate(action)
                }
            is RouteChange.ArticleRoutePodcast -> ((receiver as ArticleDetailFragment).analyticsViewModel.value as PlayerViewModel).playPodcast(
                (receiver as ArticleDetailFragment).viewLifecycleOwner.lifecycleScope,
                SelectPageAction(
                    fragment = (receiver as ArticleDetailFragment),
                    pageIndex = routeChange.articleId
                ),
                DataConsumer(fragment = (receiver as ArticleDetailFragment))
            )
            is RouteChange.ArticleRouteSection -> ActionArticleDetailFragmentToNewsGraph(routeChange.sectionName)
                .also { action: ActionArticleDetailFragmentToNewsGraph ->
                    (receiver as ArticleDetailFragment).findNavController().navigate(action)
                }
            is RouteChange.ArticleRouteExternal -> (receiver as ArticleDetailFragment).requireContext().openUri(routeChange.uri)
        }
    }
}
