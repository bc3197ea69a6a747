/*
 * Shows one article in a WebView and ties the page to several view models. onViewCreated sets up
 * the toolbar and WebView, then hands each view-model stream to a handler object built with this
 * fragment; those handlers can reach its internal members. Lifecycle callbacks drive tracking:
 * onStart stamps a request time, onResume logs a screen view and activates the tracking mediator,
 * onPause deactivates it, and onDestroyView cleans it up and clears it. WebView history goes
 * through the instance-state Bundle, and rootView is laid out again after a configuration change
 * once the WebView has drawn.
 */
package nl.rd.ui.article

import app.consent.ConsentViewModel as AnalyticsViewModel
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.article.ui.ActionArticleDetailFragmentToFontScaleSelectionDialog
import app.article.ui.ArticleDetailFragmentArgs
import app.article.ui.ArticleLoadedHandler
import app.article.ui.BookmarkIconUpdater
import app.article.ui.CookieSyncHandler
import app.article.ui.FullscreenChromeClient
import app.article.ui.PaywallNavigator
import app.article.ui.PaywallViewModel
import app.article.ui.RouteChangeHandler
import app.article.ui.TextZoomApplier
import app.article.ui.UrlOverrideWebViewClient
import app.article.ui.WebViewAttacher
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.reader2.observeEvent as launchAndCollectIn
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.databinding.FragmentArticleDetailBinding
import nl.rd.ui.article.ArticleDetailViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player.PlayerViewModel
import app.teaser.TeaserActionsViewModel as TeaserViewModel
import toolbar.ToolbarHelper
import toolbar.ToolbarSettings
import viewbinding.viewBinding
import app.extension.getScrollPercent
import app.extension.applyDarkMode
import app.article.ui.trackCloseArticle
import app.article.ui.trackScreenView

class ArticleDetailFragment : Fragment(R.layout.fragment_article_detail) {

    // When the view is torn down, track closing the article with its scroll position
    internal val binding by viewBinding({
        // The callback may receive a null binding, and closing is tracked only when a scroll
        // percentage comes back. The launch uses viewModelScope, which outlives the view being
        // torn down.
        val scrollPercent = it?.let { getScrollPercent(it.webview) }
        if (scrollPercent != null) {
            viewModel.viewModelScope.launch { viewModel.trackCloseArticle(scrollPercent) }
        }
    }) { FragmentArticleDetailBinding.bind(requireView()) }
    internal val args: ArticleDetailFragmentArgs by navArgs()
    /**
     * Koin builds this view model with the article id from the navigation arguments, so each
     * article gets its own instance.
     */
    internal val viewModel: ArticleDetailViewModel by viewModel { parametersOf(args.articleId) }
    /**
     * These three come from the activity's Koin scope, so other fragments of the same activity
     * share them.
     */
    private val readerViewModel: TeaserViewModel by sharedViewModel()
    internal val articleListViewModel: PaywallViewModel by sharedViewModel()
    internal val dataViewModel: PlayerViewModel by sharedViewModel()
    /**
     * Nulled after the post-rotation layout runs and in onDestroyView, so no stale view is kept.
     */
    internal var rootView: View? = null
    internal val analyticsViewModel: AnalyticsViewModel by viewModel()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //region ToolbarAdapter
        val startToolbarSettings = ToolbarSettings()
        val normalToolbarSettings = ToolbarSettings()
        normalToolbarSettings.setFlags(windowInsetTypesOf(statusBars = true), 15)
        ToolbarHelper(startToolbarSettings, normalToolbarSettings, null, 0, ArrayList()).run {
            attach(binding.toolbar)
        }

        // Toolbar events
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Menu clicks go through onOptionsItemSelected, so the toolbar and the options menu share
        // one set of actions.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            onOptionsItemSelected(menuItem)
        }
        //endregion

        val webView: WebView = binding.webview
        webView.settings.javaScriptEnabled = true
        webView.settings
        // Built from the app name plus the device's release, SDK level, manufacturer and model.
        webView.settings.userAgentString = "${webView.resources.getString(R.string.app_name)}/1.8.0 (nl.rd.app; build:35; Android ${Build.VERSION.RELEASE}; Sdk:${Build.VERSION.SDK_INT}; Manufacturer:${Build.MANUFACTURER}; Model: ${Build.MODEL}) OkHttp/4.11.0"
        webView.settings.domStorageEnabled = true
        webView.webViewClient = UrlOverrideWebViewClient()
        webView.webChromeClient = FullscreenChromeClient(this, webView)
        // Page scripts reach the view model as window.Android. On API 17 and above, only methods
        // marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(viewModel, "Android")
        applyDarkMode(webView)

        // Every observer below is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed and is registered again with a new view.
        viewModel.articleUrlWithCookies.observe(viewLifecycleOwner, CookieSyncHandler(this))

        viewModel.routes.launchAndCollectIn(viewLifecycleOwner, RouteChangeHandler(this))
        viewModel.articleDetail.observe(viewLifecycleOwner, ArticleLoadedHandler(this))

        // Load article
        readerViewModel.load(args.articleId)
        readerViewModel.isBookmarked.observe(viewLifecycleOwner, BookmarkIconUpdater(this))
        articleListViewModel.paywallAvailable.launchAndCollectIn(viewLifecycleOwner, PaywallNavigator(this))

        viewModel.consentState.observe(viewLifecycleOwner, TextZoomApplier(this))
        viewModel.mediatorEvents.launchAndCollectIn(viewLifecycleOwner, WebViewAttacher(this))
    }

    // The toolbar's actions: the bookmark toggles the article on the reading list, the "Aa" item
    // opens the font-size popup below itself.
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Returning true marks the click as handled.
        R.id.bookmark -> true.also { readerViewModel.toggleBookmarkClicked(args.articleId, false) }
        R.id.change_font_scale -> true.also { findNavController().navigate(ActionArticleDetailFragmentToFontScaleSelectionDialog()) }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The monotonic clock is used, so changes to the wall clock do not affect timings measured
        // from this value.
        viewModel.lastRequestTime = SystemClock.elapsedRealtime()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a first launch the bundle is null and the page loads through the view-model streams
        // instead.
        if (savedInstanceState != null) {
            binding.webview.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This can run after the view is gone. The binding resolves through requireView, so it
        // would throw then.
        if (view != null) {
            binding.webview.saveState(outState)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch { viewModel.trackScreenView() }
        // Pairs with deactivate in onPause, so tracking runs only while the fragment is resumed.
        viewModel.trackingMediator.value?.activate()
    }

    internal var visualStateRequestId: Int? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Nothing happens unless a visual-state request id has been set.
        visualStateRequestId?.let {
            if (rootView !== null && WebViewFeature.isFeatureSupported(WebViewFeature.VISUAL_STATE_CALLBACK)) {
                // The callback fires once the WebView's content up to this point is ready to draw.
                // rootView is read again inside because it may be cleared in between.
                WebViewCompat.postVisualStateCallback(binding.webview, 1L) {
                    val rotatedView = this@ArticleDetailFragment.rootView ?: return@postVisualStateCallback
                    val detailItem = requireActivity().findViewById<FrameLayout>(R.id.detail_item)
                    rotatedView.visibility = View.VISIBLE
                    // Sizes the view to the current detail_item container, which has already taken
                    // the new orientation.
                    rotatedView.layoutParams = FrameLayout.LayoutParams(detailItem.width, detailItem.height, Gravity.TOP)
                    rotatedView.requestLayout()
                    // Clearing it makes the re-layout run only once per stored view.
                    this@ArticleDetailFragment.rootView = null
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.trackingMediator.value?.deactivate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val trackingMediator = viewModel.trackingMediator
        trackingMediator.value?.let {
            it.cleanup()
            // After this, onResume and onPause skip activate and deactivate until a new mediator
            // is set.
            trackingMediator.value = null
        }
        rootView = null
    }
}
