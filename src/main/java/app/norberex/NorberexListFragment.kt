/*
 * Shows the serial-story list page in a WebView and hands same-host links to NorberexWebViewClient
 * for navigation. The page loads only once the view model supplies authentication headers.
 * LiveData re-delivers its last value to a new observer, so a recreated view reloads the page with
 * the same headers. A reselect callback scrolls the page back up, and every resume records a
 * screen view.
 */
package app.norberex

import nl.rd.api.Hosts

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.NoOpClear
import app.extension.applyDarkMode
import app.extension.getScrollPercent
import app.navigation.ReselectHandlerOwner
import viewbinding.viewBinding as autoCleared
import nl.rd.app.R
import nl.rd.databinding.FragmentNorberexListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NorberexListFragment : Fragment(R.layout.fragment_norberex_list) {

    private val viewModel: NorberexTeaserListViewModel by viewModel()
    /**
     * Binds to requireView(), so it may only be read while the fragment has a view, from
     * onViewCreated on.
     */
    private val binding by autoCleared(NoOpClear) { FragmentNorberexListBinding.bind(requireView()) }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast leaves out the reselect behaviour when the host activity is not a
        // ReselectHandlerOwner.
        val host = (requireActivity() as? ReselectHandlerOwner)
        // Returns true when the page was scrolled back to the top.
        host?.reselectDispatcher?.addCallback(viewLifecycleOwner) {
            val scrolled = binding.webview.getScrollPercent()
            if (scrolled != 0) {
                binding.webview.scrollTo(0, 0)
                true
            } else {
                false
            }
        }
        with(binding.webview) {
            settings.javaScriptEnabled = true
            // The app name and the device's release, SDK level, manufacturer and model are read at
            // runtime, but the version and build fields are fixed text.
            settings.userAgentString = "${resources.getString(R.string.app_name)}/1.8.0 (com.example.reader; build:35; Android ${Build.VERSION.RELEASE}; Sdk:${Build.VERSION.SDK_INT}; Manufacturer:${Build.MANUFACTURER}; Model: ${Build.MODEL}) OkHttp/4.11.0"
            // The client keeps this fragment so it can find the NavController when a same-host
            // link is tapped.
            webViewClient = NorberexWebViewClient(this@NorberexListFragment)
            applyDarkMode()
        }
        // Each emission calls loadUrl again with the headers attached to that request.
        viewModel.authenticationHeaders.observe(viewLifecycleOwner) { headers ->
            binding.webview.loadUrl(Hosts.url("https://cdn.newspaper.example/paper/vervolgverhaal/"), headers)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail screen counts as a new view.
        viewModel.trackScreenView()
    }
}
