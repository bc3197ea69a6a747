/*
 * Opens the full teaser list for a queue item by picking a home-screen navigation direction from
 * its type: a category page, a tag page or the latest-news page.
 */
package app.feed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics3.QueueItem
import app.teaser.TeaserListFragment
import logging.Logger
import nl.rd.app.R
import nl.rd.ui.home.HomeFragmentDirections

/**
 * Opens full list of teasers
 */
@JvmInline
value class OpenTeaserListPage(private val pageItem: QueueItem) : FragmentAction {
    override fun invoke(fragment: TeaserListFragment) {
        fragment.findNavController().navigate(
            directions = when (pageItem) {
                is QueueItem.Queue -> {
                    // A Queue with a null category id throws IllegalArgumentException instead of
                    // navigating.
                    HomeFragmentDirections.ActionHomeFragmentToCategoryFragment(
                        title = pageItem.title,
                        categoryId = pageItem.categoryId
                            ?: throw IllegalArgumentException("Category id must be not null")
                    )
                }
                is QueueItem.Tag -> HomeFragmentDirections.ActionHomeFragmentToTagFragment(
                    tagId = pageItem.id
                )

                // LatestNewsItem is a single object, so it is matched by equality and the
                // direction carries no arguments.
                QueueItem.LatestNewsItem -> ActionOnlyNavDirections(R.id.action_homeFragment_to_latestNewsFragment)

                is QueueItem.TeaserQueue -> {
                    Logger.log("Action not available for $pageItem")
                    // This returns from invoke itself, so no navigation happens for a TeaserQueue.
                    return
                }
            }
        )
    }
}
