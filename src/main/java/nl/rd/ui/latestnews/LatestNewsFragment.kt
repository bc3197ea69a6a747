/*
 * Shows the latest-news screen around its toolbar. The toolbar is padded by the status-bar inset,
 * and its navigation icon pops the back stack.
 */
package nl.rd.ui.latestnews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import viewbinding.viewBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import nl.rd.app.R
import nl.rd.databinding.FragmentLatestNewsBinding
import viewbinding.NoOpClear

class LatestNewsFragment : Fragment(R.layout.fragment_latest_news) {

    /**
     * Bound lazily from requireView, so it can only be used once the view exists, from
     * onViewCreated on.
     */
    private val binding: FragmentLatestNewsBinding by viewBinding(NoOpClear) {
        FragmentLatestNewsBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keep the toolbar below the status bar.
        Insetter.builder()
            .padding(windowInsetTypesOf(statusBars = true))
            .applyToView(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }
}
