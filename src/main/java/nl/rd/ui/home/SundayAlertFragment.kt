/*
 * Shows a screen of two fixed link teasers built in code rather than loaded from a feed. On start
 * it asks the view model to record a screen view. When the view is created, it pads for the status
 * bar and makes both back controls pop the back stack. It then inflates one teaser per item into
 * the link container, and each teaser opens its link through OpenLinkLambda.
 */
package nl.rd.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics3.ArticleLabel
import app.feed.FeedItem
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import nl.rd.app.R
import nl.rd.databinding.FragmentSundayBinding
import ui.binding.TeaserArticleItemBinding
import nl.rd.ui.teaser.items.ArticleTeaserViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class SundayAlertFragment : Fragment(R.layout.fragment_sunday) {

    /**
     * The factory calls requireView(), which throws when the fragment has no view.
     */
    private val binding by viewBinding { FragmentSundayBinding.bind(requireView()) }

    override fun onStart() {
        super.onStart()
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pad the root for the status bar insets
        Insetter.builder()
            .padding(windowInsetTypesOf(statusBars = true))
            .build()
            .applyToView(binding.root)

        // The back button and the toolbar's navigation icon share one handler, so both leave the
        // screen the same way.
        binding.back.setOnClickListener { handleBackPress() }
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // Add buttons
        val buttons = listOf(
            FeedItem.ArticleItem(
                id = 1,
                title = getString(R.string.church_services_near_you),
                category = getString(R.string.church_times),
                type = ArticleLabel.LIVEBLOG
            ),
            FeedItem.ArticleItem(
                id = 2,
                title = getString(R.string.digibron_title),
                category = getString(R.string.digibron),
                type = ArticleLabel.LIVEBLOG
            )
        )
        // For each item, a teaser is inflated, bound, adjusted and then added to linkContainer.
        buttons.forEach { article ->
            val view = TeaserArticleItemBinding.inflate(layoutInflater, binding.linkContainer)

            // The description is hidden; these items carry only a title and a category.
            val viewHolder = ArticleTeaserViewHolder(view, showDescription = false)
            // The item id picks the link and image: id 1 takes the first pair, and any other id
            // takes the second.
            val (imageUrl, logo) = if (article.id == 1) "https://www.kerktijden.nl" to 2131230911 else "https://www.digibron.nl" to 2131230937
            // The link opened is the pair's first value; the article holds no link.
            viewHolder.bindArticle(article, null, OpenLinkLambda(this, imageUrl))
            // Image and visibility are set after bindArticle, so these are the values left on the
            // view.
            view.image.setImageResource(logo)
            view.image.visibility = View.VISIBLE
            view.moreButton.visibility = View.GONE
            binding.linkContainer.addView(view.root)
        }
    }

    private fun handleBackPress() {
        findNavController().popBackStack()
    }

    /**
     * Koin supplies the view model lazily; onStart is its first read here.
     */
    private val viewModel: SundayAlertViewModel by viewModel()

}
