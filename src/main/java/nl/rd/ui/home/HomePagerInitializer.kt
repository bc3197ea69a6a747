/*
 * Sets up the home pager for a list of section titles. It installs a HomePagerAdapter, keeps one
 * page offscreen on each side and links the tabs, each labelled by the adapter's title.
 */
package nl.rd.ui.home

import app.analytics3.SectionTitle
import com.google.android.material.tabs.TabLayoutMediator

class HomePagerInitializer(
    private val fragment: HomeFragment,
) : (List<SectionTitle>) -> Unit {

    override fun invoke(list: List<SectionTitle>) {
        fragment.binding.apply {
            val adapter = HomePagerAdapter(fragment, list)
            pager.adapter = adapter
            pager.offscreenPageLimit = 1

            val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = adapter.title(position)
            }
            // Runs after the adapter is set, because TabLayoutMediator needs an adapter on attach.
            TabLayoutMediator(tabs, pager, strategy).attach()
        }
    }
}
