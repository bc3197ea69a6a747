/*
 * Podcast teaser list screen: it gives the shared teaser list a view model built with a fixed
 * parameter and an image-ratio label, and reloads through the view model before refreshing the
 * adapter.
 */
package nl.rd.ui.podcasts

import nl.rd.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import podcast.PodcastTeaserViewModel
import app.teaser.TeaserListFragment

class PodcastTeaserListFragment : TeaserListFragment() {
    override val viewModel: PodcastTeaserViewModel by viewModel { parametersOf(3091) }
    override val ratioLabelRes = R.string.podcast_tag_image_ratio
    override fun reloadContent() = with(viewModel) {
        reload()
        adapter.refresh()
    }
}
