/*
 * Shows the page at the navigation argument's URL in a WebView, with a view model built from that
 * same URL. onViewCreated pads the toolbar below the status bar and sets up the WebView with
 * JavaScript, DOM storage, a custom user agent and two clients given this fragment. It then sends
 * the view model's link flow to PaywallLinkHandler and its headers to LoadUrlWithHeaders, both
 * tied to the view lifecycle. WebView state is saved with the instance state and restored
 * afterwards.
 */
package nl.rd.ui.norberex.detail

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extension.applyDarkMode
import viewbinding.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import norberex.detail.NorberexDetailState
import norberex.detail.NorberexDetailViewModel
import norberex.detail.LinkInterceptClient
import norberex.detail.LoadUrlWithHeaders
import norberex.detail.PaywallLinkHandler
import norberex.detail.ProgressChromeClient
import nl.rd.app.R
import nl.rd.databinding.FragmentNorberexDetailBinding
import flow.FlowObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NorberexDetailFragment : Fragment(R.layout.fragment_norberex_detail) {

    /**
     * Internal rather than private, so other classes in this module that are handed the fragment
     * can reach the views.
     */
    internal val binding by viewBinding(FragmentNorberexDetailBinding::bind)

    /**
     * Created lazily on first use in onViewCreated, when the fragment's arguments, and so
     * args.url, are already available.
     */
    private val viewModel: NorberexDetailViewModel by viewModel { parametersOf(args.url) }

    internal val args by navArgs<NorberexDetailState>()

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Skipped when the fragment has no view, since the WebView exists only as long as the view
        // does.
        if (view != null) {
            binding.webview.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.webview.apply {
            settings.javaScriptEnabled = true
            // Built from the app name, fixed app fields, and the device's Android release, SDK
            // level, manufacturer and model.
            settings.userAgentString = resources.getString(R.string.app_name) + "/1.8.0" +
                    " (nl.rd.app" +
                    "; build:35" +
                    "; Android " + Build.VERSION.RELEASE +
                    "; Sdk:" + Build.VERSION.SDK_INT +
                    "; Manufacturer:" + Build.MANUFACTURER +
                    "; Model: " + Build.MODEL + ")" +
                    " OkHttp/4.11.0"
            settings.domStorageEnabled = true

            webChromeClient = ProgressChromeClient(this@NorberexDetailFragment)
            webViewClient = LinkInterceptClient(this@NorberexDetailFragment)
        }

        applyDarkMode(binding.webview)

        FlowObserver.observe(viewModel.link, viewLifecycleOwner, PaywallLinkHandler(this))

        viewModel.headers.observe(viewLifecycleOwner, LoadUrlWithHeaders(this))
    }

    /**
     * Runs after onViewCreated, so restoring happens on a WebView that already has its settings
     * and clients.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Brings back the web page state stored in onSaveInstanceState
        if (savedInstanceState != null) {
            binding.webview.restoreState(savedInstanceState)
        }
    }

}
