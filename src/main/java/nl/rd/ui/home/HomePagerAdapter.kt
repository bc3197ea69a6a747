/*
 * Maps each SectionTitle in pages to the fragment that ViewPager2 shows at that position, one page
 * per entry, and resolves the matching tab titles. Pages with items get a PageTeaserFragment whose
 * arguments carry a PageInfo, and the three fixed titles map to their own fragment types.
 */
package nl.rd.ui.home

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics3.SectionTitle
import app.norberex.NorberexListFragment
import nl.rd.ui.latestnews.LatestNewsTeaserListFragment
import nl.rd.ui.puzzles.PuzzlesOverviewFragment

class HomePagerAdapter(
    fragment: HomeFragment,
    private val pages: List<SectionTitle>
) : FragmentStateAdapter(fragment) {
    /**
     * Kept as a Fragment so title() can reach a Context. requireContext throws while the
     * HomeFragment is not attached.
     */
    private val fragment: Fragment = fragment

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return when(page) {
            is SectionTitle.WithItems -> PageTeaserFragment().apply {
                // Only position 0 is marked first and shows the service message. If a fixed title
                // sits at position 0, no teaser page gets either flag.
                val isFirstPage = position == 0
                arguments = bundleOf(
                    "page_info_key" to PageInfo(
                        pageId = page.id,
                        title = page.title,
                        isFirstPage = isFirstPage,
                        showServiceMessage = isFirstPage
                    )
                )
            }
            SectionTitle.LatestNewsTitle -> LatestNewsTeaserListFragment()
            SectionTitle.ReadTitle -> NorberexListFragment()
            SectionTitle.PuzzlesTitle -> PuzzlesOverviewFragment()
        }
    }

    /**
     * The tab title of the page at this position.
     */
    fun title(position: Int): String = pages[position].resolve(fragment.requireContext())
}
