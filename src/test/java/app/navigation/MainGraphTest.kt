/*
 * Inflates the app's navigation graphs with a hand-built NavigatorProvider on a Robolectric
 * FragmentActivity. The tests check four things: each bottom-menu item is a main-graph
 * destination, the teaser targets can be reached from inside the news tab, XML defaults read back
 * through the generated Args classes, and the other hosts' graphs inflate. The activity, inflater
 * and main graph are built fresh for each test.
 */
package app.navigation

import android.widget.PopupMenu
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.auth.AuthenticationBottomSheetArgs
import app.consent.ConsentFragmentArgs
import media.MediaFragmentArgs
import nl.rd.app.R
import nl.rd.ui.media.MediaTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainGraphTest {

    /**
     * setup() takes the activity through create, start and resume, so its fragment manager is
     * ready for the navigators.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Inflation needs a navigator for each destination type the XML uses. These four cover nested
     * graphs, activities, fragments and dialogs.
     */
    private val inflater = NavInflater(activity, NavigatorProvider().apply {
        addNavigator(NavGraphNavigator(this))
        addNavigator(ActivityNavigator(activity))
        // Container id 0, since nothing is navigated here. The navigator only has to create
        // fragment destinations.
        addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 0))
        addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
    })

    private val graph: NavGraph = inflater.inflate(R.navigation.main_graph)

    @Test
    fun everyBottomTabIsADestinationOfTheMainGraph() {
        // A PopupMenu only supplies an empty Menu to inflate into. Its anchor view is never shown.
        val menu = PopupMenu(activity, View(activity)).menu
        activity.menuInflater.inflate(R.menu.bottom_nav_menu, menu)
        // An exact count, so adding or removing a tab fails here until the test is updated.
        assertEquals(5, menu.size())
        for (i in 0 until menu.size()) {
            // The item title is the failure message, naming the tab whose id has no destination.
            assertNotNull(menu.getItem(i).title.toString(), graph.findNode(menu.getItem(i).itemId))
        }
    }

    // NavController looks a destination id up among the current graph's children and its parents'
    // children only, so what a teaser opens must be found from inside a tab's own graph.
    @Test
    fun teaserTargetsAreFoundFromInsideATab() {
        // The cast fails if news_graph is not a nested graph.
        val home = graph.findNode(R.id.news_graph) as NavGraph
        for (id in listOf(R.id.article_graph, R.id.norberex_graph, R.id.puzzles_details_graph, R.id.auth_graph)) {
            assertNotNull(home.findNode(id))
        }
        // getAction also falls back to the parent graphs' actions, so a global action on an
        // enclosing graph satisfies this check too.
        assertNotNull(home.findNode(R.id.homeFragment)!!.getAction(R.id.action_to_tag_fragment))
        assertNotNull(home.findNode(R.id.homeFragment)!!.getAction(R.id.action_to_podcastPaywallFragment))
    }

    @Test
    fun defaultsReadBackThroughTheArgsClasses() {
        val media = graph.findNode(R.id.mediaFragment)!!
        // addInDefaultArgs(null) returns a bundle of only the XML defaults. The !! fails if the
        // destination has none.
        assertEquals(MediaTab.VIDEO, MediaFragmentArgs.fromBundle(media.addInDefaultArgs(null)!!).tab)
        val sheet = (graph.findNode(R.id.auth_graph) as NavGraph).findNode(R.id.authenticationBottomSheet)!!
        assertFalse(AuthenticationBottomSheetArgs.fromBundle(sheet.addInDefaultArgs(null)!!).isFirstTimeVisit)
    }

    // The other hosts' graphs; an argType naming no class would fail here.
    @Test
    fun hostGraphsInflateAndTheConsentCardIsTheDefault() {
        // Each inflate throws on an invalid graph, so reaching the next line is the check.
        for (id in listOf(R.navigation.authentication_graph, R.navigation.onboarding_graph, R.navigation.settings_graph,
                R.navigation.splash_graph, R.navigation.player_graph)) {
            inflater.inflate(id)
        }
        val consent = inflater.inflate(R.navigation.consent_graph).findNode(R.id.consentFragment)!!
        // The consent destination's isCard argument must default to true.
        assertTrue(ConsentFragmentArgs.fromBundle(consent.addInDefaultArgs(null)!!).isCard)
    }
}
