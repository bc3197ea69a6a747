/*
 * Shows one downloaded article. onViewCreated wires the image pager and observers of the view
 * model's detail, image counter, title toggle and text zoom. onResume starts the timer and a
 * reading-status job, and onPause turns the elapsed time and scroll position into a closing record
 * for the stop job. The view model is keyed to the target in the arguments.
 */
package app.ui.bindings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.newspaper2.ArticleTarget
import app.reader2.ViewState
import app.reader3.ArticleContent
import app.reader3.ReaderPosition
import coil.ImageLoader
import coil.load
import databinding.ArticleBinding
import kotlinx.coroutines.launch
import nl.rd.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import viewbinding.viewBinding

/**
 * One page of the e-paper's article pager: the article of the target under "article_key", read
 * from the downloaded edition (its HTML file or image, and its images in a pager with a counter).
 * The page reports its reading session when it shows and the closing of the article when it is left.
 */
class ArticleImageFragment : Fragment(R.layout.article), AppComponent {

    val binding by viewBinding(ArticleBinding::bind)

    lateinit var imageAdapter: ArticleImageAdapter

    /**
     * requireArguments throws when the fragment was created without arguments.
     */
    private val viewModel: ArticleViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<ArticleTarget>("article_key"))
    }

    /**
     * Epoch milliseconds of the last onResume; onPause subtracts it to get the read time.
     */
    private var shownAt = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        imageAdapter = ArticleImageAdapter()
        articleImagesViewPager.adapter = imageAdapter
        // Each swipe in the image pager tells the view model which image is shown.
        articleImagesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.showPage(position)
        })
        backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        viewModel.articleDetail.observe(viewLifecycleOwner) { state ->
            // The error text shows only when the import found no article (Idle), not while loading.
            webviewContainer.isVisible = state is ViewState.Success && state.item !is ArticleContent.Image
            errorMessage.isVisible = state is ViewState.Idle
            // Only a Success state loads content, and the kind of content picks the view that
            // loads it.
            val content = (state as? ViewState.Success)?.item ?: return@observe
            imageAdapter.submitList(content.articleImages)
            // The image pager hides when the article has no images.
            articleImagesViewPager.isVisible = content.articleImages.isNotEmpty()
            when (content) {
                is ArticleContent.Image -> articleImageView.load(content.uri, get<ImageLoader>())
                is ArticleContent.HtmlFile -> webView.loadUrl(content.articleFileUri.toString())
                is ArticleContent.HtmlContent ->
                    webView.loadDataWithBaseURL(null, "", "text/html; charset=utf-8", "UTF-8", null)
            }
        }
        viewModel.imageCollectionLabel.observe(viewLifecycleOwner) { label ->
            label ?: return@observe
            // The counter shows only for two or more images, as in 2/5.
            articleImageCollection.isVisible = label.total > 1
            articleImageCollection.text = "${label.position}/${label.total}"
        }
        // Swiping between articles and scrolling the article are switched together.
        viewModel.showTitle.observe(viewLifecycleOwner) { enabled ->
            (requireParentFragment() as ArticlePagerFragment).binding.articlePager.isUserInputEnabled = enabled
            webviewContainer.scrollingEnabled = enabled
        }
        // The observed value becomes the web view's text zoom, a percentage.
        viewModel.newspapers.observe(viewLifecycleOwner) { webView.settings.textZoom = it }
    }

    override fun onResume() {
        super.onResume()
        shownAt = System.currentTimeMillis()
        lifecycleScope.launch { ReadingStatusChanged(viewModel, viewModel.readingSession)() }
    }

    override fun onPause() {
        // Scrollable distance of the container: a 3000 px child in a 1000 px container gives 2000,
        // so scrollY 500 gives 25 percent, while content that fits counts as 100.
        val scrollRange = binding.webviewContainer.getChildAt(0).height - binding.webviewContainer.height
        val session = viewModel.readingSession
        // Built from the session as it stands at pause, with the read time in whole seconds since
        // onResume.
        val closing = ReaderPosition.ClosingArticle(
            session.issueEdition, session.currentPageNumber, session.currentSectionName, session.articleId, session.readId,
            scrollPercentage = if (scrollRange > 0) binding.webviewContainer.scrollY * 100 / scrollRange else 100,
            readTimeInSecond = ((System.currentTimeMillis() - shownAt) / 1000).toInt()
        )
        lifecycleScope.launch { StopReadingJob(viewModel, closing)() }
        super.onPause()
    }
}
