/*
 * Supplies one page per MediaTab constant. Each position maps by enum order to a newly created
 * fragment, so the tab order follows the declaration order.
 */
package media

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.rd.ui.media.MediaTab
import nl.rd.ui.podcasts.PodcastTeaserListFragment as PodcastFragment
import video.VideoFragment

class MediaPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = MediaTab.values().size

    override fun createFragment(position: Int): Fragment {
        // Position 0 maps to the first declared constant; an out-of-range position throws.
        return when (MediaTab.values()[position]) {
            MediaTab.VIDEO -> VideoFragment()
            MediaTab.PODCAST -> PodcastFragment()
        }
    }
}
