/*
 * Hosts the landing navigation graph edge to edge and turns view-model output into navigation.
 * onCreate lets the window draw behind the system bars, inflates the layout and keeps it clear of
 * the keyboard. It then hands graphId updates to GraphNavigator and finishedEvent to
 * MainNavigator. Refresh requests that arrive through LandingListener go straight to the view
 * model.
 */
package nl.rd.ui.landing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import common.LandingListener
import app.reader2.observeEvent
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import landing.GraphNavigator
import landing.LandingViewModel
import landing.MainNavigator
import nl.rd.app.R
import nl.rd.databinding.ActivityLandingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LandingActivity : AppCompatActivity(), LandingListener {

    private lateinit var binding: ActivityLandingBinding

    private val viewModel: LandingViewModel by viewModel()
    /**
     * Resolved on first use. If it is read before setContentView, the host fragment is not found
     * yet and the cast fails.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now runs under the bars, so the insets below have to be applied by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keep the content above the keyboard.
        Insetter.builder()
            .margin(windowInsetTypesOf(ime = true))
            .applyToView(binding.root)

        viewModel.graphId.observe(this, GraphNavigator(this))
        viewModel.finishedEvent.observeEvent(this, MainNavigator(this))
    }

    override fun refresh() {
        viewModel.refresh()
    }

    override fun onDismissed() {
        // Nothing to do when dismissed.
    }
}
