/*
 * Hosts the settings navigation graph under a toolbar. It inflates and binds the layout by hand,
 * splits the window insets between the root and the toolbar, and hooks the toolbar up to back
 * navigation and to the nav controller. Back requests from navigation callbacks go through the
 * back-press dispatcher.
 */
package nl.rd.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import dev.chrisbanes.insetter.windowInsetTypesOf
import databinding.ActivitySettingsBinding
import toolbar.ToolbarHelper as InsetApplier
import toolbar.ToolbarSettings as InsetSides
import navigation.NavigationCallbacks
import nl.rd.app.R
import toolbars.addTeaserListToolbarClose
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Contains the NavHostFragment for the settings.
 */
class SettingsActivity : AppCompatActivity(), NavigationCallbacks {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Resolved on first use from the fragment manager, so it is only valid after setContentView
     * has added the host fragment; the first access below comes after that call.
     */
    private val navController by lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }

    /**
     * Going through the dispatcher lets any registered back callbacks handle the press before the
     * activity's default.
     */
    override fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onNavigationEvent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // id follows each lookup, so the exception at the end names the first required view that
        // is missing.
        var id = R.id.nav_host_fragment
        val navHostFragment = ViewLookup.findChildViewById(view, R.id.nav_host_fragment) as FragmentContainerView?
        if (navHostFragment != null) {
            id = R.id.toolbar
            val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                val root = view as ConstraintLayout
                binding = ActivitySettingsBinding(root, navHostFragment, toolbar)
                setContentView(root)

                // Apply the window insets to the root as padding
                val rootPadding = InsetSides()
                val rootMargin = InsetSides()
                val rootAnimatingViews = ArrayList<View>()
                // Root gets the navigation bar insets as padding, the toolbar the status bar's as margin, so the two
                // insets do not overlap.
                rootPadding.setFlags(windowInsetTypesOf(navigationBars = true), 15)
                InsetApplier(rootPadding, rootMargin, null, 0, rootAnimatingViews).attach(binding.root)

                binding.toolbar.setNavigationOnClickListener { onBackPressed() }

                navController.addTeaserListToolbarClose(binding.toolbar)

                // Apply the window insets to the toolbar as margin
                val toolbarPadding = InsetSides()
                val toolbarMargin = InsetSides()
                val toolbarAnimatingViews = ArrayList<View>()
                toolbarMargin.setFlags(windowInsetTypesOf(statusBars = true), 15)
                InsetApplier(toolbarPadding, toolbarMargin, null, 0, toolbarAnimatingViews).attach(binding.toolbar)
                // Returning here skips the throw below, which is reached only when a lookup fails.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    companion object {
        /**
         * Exposes the value to Java callers as a static field instead of a getter on the
         * companion.
         */
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
