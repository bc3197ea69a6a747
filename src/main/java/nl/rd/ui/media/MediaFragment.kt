/*
 * Builds the media screen as a tabbed pager. The toolbar gets a status-bar margin, opens search
 * from its menu and navigates up. The pager is filled by MediaPagerAdapter and its tabs are
 * labelled from MediaTab by position. The start tab comes from the navigation arguments and is
 * applied only on a fresh creation. The podcast paywall is set up last.
 */
package nl.rd.ui.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extension.setupPodcastPaywall
import com.google.android.material.tabs.TabLayoutMediator
import dev.chrisbanes.insetter.applyInsetter
import media.MediaFragmentArgs
import media.MediaPagerAdapter
import nl.rd.app.R
import nl.rd.databinding.FragmentMediaBinding
import viewbinding.viewBinding

class MediaFragment : Fragment(R.layout.fragment_media) {

    private val binding by viewBinding(FragmentMediaBinding::bind)
    private val args: MediaFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            toolbar.applyInsetter {
                type(statusBars = true) {
                    margin()
                }
            }
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.search) findNavController().navigate(R.id.action_mediaFragment_to_searchFragment)
                // Returns true for every menu item, so each click counts as handled even when it
                // is not search.
                true
            }
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            // Swiping is turned off, so the page changes only through tab taps or setCurrentItem.
            pager.isUserInputEnabled = false
            pager.adapter = MediaPagerAdapter(this@MediaFragment)
            // The tab position indexes MediaTab by ordinal, so the enum order must match the
            // adapter's page order; for example, position 1 gets the PODCAST title.
            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.setText(MediaTab.values()[position].title)
            }.attach()

            if (savedInstanceState == null) {
                //only set the current page for a new screen (not after a configuration change)
                pager.setCurrentItem(args.tab.ordinal, false)
            }

            // The method reference gives the paywall setup a function that turns an Int id into
            // NavDirections.
            this@MediaFragment.setupPodcastPaywall(MediaNavigation.navigator::actionToPodcastPaywallFragment)
        }
    }
}
