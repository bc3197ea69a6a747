/*
 * Hosts the main screen: it inflates the layout, ties the bottom navigation to the navigation
 * host, and shows feature tooltips as balloons anchored to bottom-nav items or the mini player.
 * onCreate routes view-model flows to small handler objects that receive the activity. It also
 * shows or hides the mini player fragment from playback state and asks for notification permission
 * on Android 13 and later. Shown balloons live in activeTooltips; a tap posts to tooltipEvents,
 * whose observer marks the feature seen and removes and dismisses the balloon. A configuration
 * change rebuilds every balloon still in the map.
 */
package nl.rd.ui.main

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.extension.ColorResolver
import app.main.FragmentVisibilityToggle
import app.main.initObserverCoroutine
import app.main.MainViewModel
import app.main.NewspaperTabSelector
import app.main.ShareTextFunction
import app.main.ShowTooltipFunction
import app.main.TabSelector
import app.main.UiStateObserver
import app.player.PlayerViewModel
import app.teaser.TeaserActionsViewModel
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonDismissListener
import flow.FlowObserver
import common.TooltipEvents
import common.TooltipHost
import app.navigation.ReselectHandlerOwner
import app.ui.ScrollToTopProvider
import kotlinx.coroutines.launch
import listener.DestinationChangedListener
import logging.Logger
import nl.rd.app.R
import nl.rd.app.databinding.ActivityMainBinding
import nl.rd.ui.tooltip.TooltipInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity(), TooltipHost, ReselectHandlerOwner, ScrollToTopProvider {

    lateinit var binding: ActivityMainBinding

    private val tooltipEvents = TooltipEvents()
    /**
     * Holds one balloon per TooltipInfo. Calling showTooltip again for the same info replaces the
     * stored balloon, and only the tooltipEvents observer in onCreate removes entries.
     */
    internal val activeTooltips = mutableMapOf<TooltipInfo, Balloon>()

    internal val playerViewModel: TeaserActionsViewModel by viewModel()

    internal val miniPlayerViewModel: PlayerViewModel by viewModel()
    internal val sharedViewModel: MainViewModel by viewModel()
    private val mainViewModel: MainViewModel by viewModel()

    /**
     * Reselect handling and scrollToTopEvents both hand out this same dispatcher from
     * sharedViewModel, so both features share one event source.
     */
    override val reselectDispatcher get() = sharedViewModel.reselectDispatcher

    override fun scrollToTopEvents() = reselectDispatcher

    /**
     * Lazy, so the lookup waits until setContentView has added the nav host; before that
     * findFragmentById gives null and the cast would throw.
     */
    internal val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    private val destinationChangedListener = DestinationChangedListener(this)

    /**
     * The permission result is not acted on here.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * Reselecting the tab that is already selected does not navigate; it only asks sharedViewModel
     * to clear the main tab focus.
     */
    private fun setupBottomNav() {
        binding.bottomNav.apply {
            setupWithNavController(navController)

            setOnItemReselectedListener {
                sharedViewModel.clearMainTabFocus()
            }
        }
    }

    /**
     * The three bottom-nav tooltips use the view found by anchorId inside bottomNav, and the mini
     * player tooltip uses its container. If there is no anchor, the call logs and returns without
     * storing a balloon.
     */
    internal fun showTooltip(tooltipInfo: TooltipInfo) {
        val anchorView: View? = when (tooltipInfo) {
            TooltipInfo.NewsPaperTooltip, TooltipInfo.PuzzlesTooltip, TooltipInfo.MediaTooltip -> {
                binding.bottomNav.findViewById(tooltipInfo.anchorId)
            }

            TooltipInfo.MiniPlayerTooltip -> {
                binding.miniPlayerContainer
            }
        }

        if (anchorView == null) {
            Logger.log("View not found for ${tooltipInfo.name}")
        }

        if (anchorView == null) return

        // Text size turns a pixel dimension into sp, for example 42 px at scaledDensity 3 gives
        // 14. A click only posts a dismiss event, so the onCreate observer does both the
        // bookkeeping and the dismissal.
        val builder = Balloon.Builder(this)
            .setWidthResource(R.dimen.tooltip_width)
            .setHeight(BalloonSizeSpec.WRAP)

            .setBackgroundColor(ColorResolver.resolve(this, R.attr.colorPrimary))
            .setTextColor(ColorResolver.resolve(this, R.attr.colorOnPrimary))
            .setTextSize(resources.getDimension(R.dimen.tooltip_text_size) / resources.displayMetrics.scaledDensity)
            .apply {
                // Only applied when the font could be loaded
                ResourcesCompat.getFont(this@MainActivity, R.font.red_hat_display_regular)?.let { setTextTypeface(it) }
            }

            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSizeResource(R.dimen.tooltip_triangle_height)
            .setPaddingResource(R.dimen.tooltip_padding)
            .setCornerRadiusResource(R.dimen.corner_radius_xs)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this)
            .setText(getString(tooltipInfo.textRes))
            .setOnBalloonClickListener(OnBalloonClickListener { _ ->
                tooltipEvents.postDismiss(tooltipInfo)
            })
            .setDismissWhenTouchOutside(true)

        val balloon = builder.build()

        // The balloon is stored before it is shown, so it is still rebuilt if the configuration
        // changes while it waits for layout.
        activeTooltips[tooltipInfo] = balloon

        // The balloon is shown at once only when the anchor has been laid out and has no pending
        // layout. Otherwise it waits for the next layout pass.
        if (ViewCompat.isLaidOut(anchorView) && !anchorView.isLayoutRequested) {
            balloon.showAlignTop(anchorView)
        } else {
            // View not laid out yet, wait until it is and then show
            anchorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first so that later layouts do not show the
                    // balloon again.
                    v.removeOnLayoutChangeListener(this)
                    balloon.showAlignTop(v)
                }
            })
        }
    }

    override fun getTooltipEvents(): TooltipEvents = tooltipEvents

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Each balloon is dismissed with its dismiss listener cleared and then built again against
        // the new layout. showTooltip puts it back under the same key, so the map keeps the same
        // entries.
        activeTooltips.forEach { (info, balloon) ->
            balloon.setOnBalloonDismissListener(null as OnBalloonDismissListener?)

            balloon.dismiss()

            showTooltip(info)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On a fresh start the bottom nav is set up here. On recreation, onRestoreInstanceState
        // sets it up instead, so each path does it once.
        if (savedInstanceState == null) {
            setupBottomNav()
        }

        with(FlowObserver) {
            observe(playerViewModel.url, this@MainActivity, ShareTextFunction(this@MainActivity))
            observe(playerViewModel.message, this@MainActivity, UiStateObserver(this@MainActivity))
            observe(playerViewModel.readingList, this@MainActivity, TabSelector(this@MainActivity))
            observe(mainViewModel.featureStatuses, this@MainActivity, ShowTooltipFunction(this@MainActivity))
            observe(mainViewModel.isStartOnNewspaperEnabled, this@MainActivity, NewspaperTabSelector(this@MainActivity))
            // A tapped tooltip closes and its feature counts as seen.
            observe(tooltipEvents, this@MainActivity) { mainViewModel.markFeatureSeen(it); activeTooltips.remove(it)?.dismiss() }
        }

        // The !! means the layout must contain the mini player fragment, or onCreate throws.
        val miniPlayerFragment = supportFragmentManager.findFragmentById(R.id.mini_player_container)!!
        val observer = FragmentVisibilityToggle(this, miniPlayerFragment)

        // Playback-controllable values from the mini player view model are observed for the
        // activity's lifecycle and passed to the visibility toggle.
        miniPlayerViewModel.playbackControllableLive.observe(this, observer)

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { initObserverCoroutine() }

        navController.addOnDestinationChangedListener(destinationChangedListener)

        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request runs on every
        // onCreate, recreations included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        setupBottomNav()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links that arrive while the activity already exists go to the nav controller, and
        // its Boolean result is ignored.
        navController.handleDeepLink(intent)
    }

}
