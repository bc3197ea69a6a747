/*
 * Sets up the reading list screen's toolbar and podcast paywall: a margin keeps the toolbar below
 * the status bar, the back button navigates up, the search item opens search, and the paywall
 * actions come from ReadingListDirections.
 */
package nl.rd.ui.readinglist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import viewbinding.NoOpClear
import dev.chrisbanes.insetter.applyInsetter
import nl.rd.app.R
import nl.rd.databinding.FragmentReadingListBinding
import app.extension.setupPodcastPaywall
import viewbinding.viewBinding

class ReadingListFragment : Fragment(R.layout.fragment_reading_list) {
    private val binding: FragmentReadingListBinding by viewBinding(NoOpClear) {
        FragmentReadingListBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        // The search item opens the search screen; every click counts as handled.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.search) findNavController().navigate(R.id.action_readingListFragment_to_searchFragment)
            true
        }
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // The function reference lets setupPodcastPaywall build the paywall action for whatever id
        // it supplies.
        setupPodcastPaywall(ReadingListDirections.Companion::actionToPodcastPaywallFragment)
    }
}
