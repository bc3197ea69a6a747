/*
 * Shows one puzzle's web page in a WebView with JavaScript and DOM storage enabled, and reports
 * open and close events to the view model. The navigation arguments supply the puzzle, which sets
 * the WebView URL and also parameterizes the view model. The WebView state is saved to and
 * restored from the fragment's instance-state bundle.
 */
package nl.rd.ui.puzzles

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dev.chrisbanes.insetter.applyInsetter
import app.extension.applyDarkMode
import nl.rd.app.R
import nl.rd.databinding.FragmentPuzzlesDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.puzzles.PuzzlesDetailFragmentArgs as PuzzleDetailFragmentArgs
import app.puzzles.PuzzleWebChromeClient
import app.puzzles.PuzzlesDetailViewModel
import viewbinding.viewBinding

class PuzzlesDetailFragment : Fragment(R.layout.fragment_puzzles_detail) {

    private val navArgs: PuzzleDetailFragmentArgs by navArgs()
    private val viewModel: PuzzlesDetailViewModel by viewModel { parametersOf(navArgs.puzzle) }
    /**
     * The cleanup lambda ties close tracking to the view binding's teardown rather than to the
     * fragment's destruction.
     */
    internal val binding: FragmentPuzzlesDetailBinding by viewBinding(bind = FragmentPuzzlesDetailBinding::bind) {
        // Runs when the binding is cleared
        viewModel.trackPuzzleClosed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.webChromeClient = PuzzleWebChromeClient(this@PuzzlesDetailFragment)
        webview.applyDarkMode()
        webview.loadUrl(navArgs.puzzle.url)

        with(viewModel) {
            // startTime is assigned before trackPuzzleOpened runs, so the view model already holds
            // it when the open event is tracked. elapsedRealtime is monotonic and is not shifted
            // by wall-clock changes.
            startTime = SystemClock.elapsedRealtime()
            trackPuzzleOpened()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view check makes the binding be read only while a view exists.
        view?.apply {
            binding.webview.saveState(outState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated, so a restored state replaces the page that loadUrl
        // started. A null bundle on first creation leaves that load untouched.
        savedInstanceState?.apply {
            binding.webview.restoreState(this)
        }
    }
}
