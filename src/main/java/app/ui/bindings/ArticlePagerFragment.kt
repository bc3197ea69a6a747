/*
 * Pages through the articles of one newspaper issue, starting at the article given in the
 * fragment's arguments. The view model loads the article list and holds the pager position; the
 * fragment observes both, installs a new adapter on each list update and moves the pager whenever
 * the position changes. Page selections and button taps write back to the view model and restart
 * the timer for the next/previous buttons. Back press returns the current article's order to the
 * parent fragment manager.
 */
package app.ui.bindings

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import viewbinding.viewBinding
import app.contract.Resolver
import app.reader.PageNavigationMode
import app.newspaper2.ArticleTarget
import app.newspaper2.PositionTransition
import nl.selsaren.newspaperreader.databinding.ActivityNewspaperArticlePagerBinding
import nl.rd.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di.AppComponent
import org.koin.core.parameter.parametersOf

class ArticlePagerFragment : Fragment(R.layout.activity_newspaper_article_pager),
    AppComponent {

    internal val binding by viewBinding {
        ActivityNewspaperArticlePagerBinding.bind(requireView())
    }

    /**
     * Read from the arguments on first use; it throws if EXTRA_TARGET was not set, so the fragment
     * must be created with it.
     */
    private val target by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<ArticleTarget>(EXTRA_TARGET)
            ?: error("Required value was null.")
    }

    private val fragmentProvider: Resolver by inject()

    /**
     * The target is handed to the view model's constructor as a Koin parameter.
     */
    private val viewModel: ArticlePagerViewModel by viewModel { parametersOf(target) }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Recording a swiped position keeps pagerPosition in step, so the button mode is
            // recomputed for the new page.
            viewModel.mutablePagerPosition.value = PositionTransition(position, true)
            viewModel.showNavigationButtons()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.showNavigationButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val id = binding.articlePager.currentItem
            val target = viewModel.articles.value?.get(id)
            // The order is -1 when the article list has not loaded yet.
            val result = bundleOf("resultTargetOrder" to (target?.order ?: -1))
            parentFragmentManager.setFragmentResult("articleRequestKey", result)
            parentFragmentManager.popBackStack()
        }

        viewModel.articles.observe(viewLifecycleOwner) { articles ->
            binding.articlePager.adapter =
                ArticlePagerAdapter(this, articles, fragmentProvider)
            // Replacing the adapter rebuilds every page, so the stored position is applied again
            // right away.
            binding.articlePager.setCurrentItem(viewModel.pagerPosition.value!!.position, true)
        }

        viewModel.pagerPosition.observe(viewLifecycleOwner) { scrollPosition ->
            val shouldSmoothScroll = scrollPosition.shouldAnimate
            binding.articlePager.setCurrentItem(scrollPosition.position, shouldSmoothScroll)
        }

        viewModel.navButtonType.observe(viewLifecycleOwner) {
            binding.goNext.isVisible =
                (it == PageNavigationMode.NEXT) || (it == PageNavigationMode.BOTH)
            binding.goPrevious.isVisible =
                (it == PageNavigationMode.PREVIOUS) || (it == PageNavigationMode.BOTH)
        }

        binding.articlePager.registerOnPageChangeCallback(pageChangeListener)

        binding.goNext.setOnClickListener {
            binding.articlePager.setCurrentItem(binding.articlePager.currentItem + 1, true)
            viewModel.showNavigationButtons()
        }

        binding.goPrevious.setOnClickListener {
            binding.articlePager.setCurrentItem(binding.articlePager.currentItem - 1, true)
            viewModel.showNavigationButtons()
        }
    }

    companion object {

        /**
         * [Bundle.putParcelable] with type [ArticleTarget]
         */
        internal const val EXTRA_TARGET = "extraTarget"
    }
}
