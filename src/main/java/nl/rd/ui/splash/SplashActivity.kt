/*
 * Hosts the startup navigation graph and inflates the splash layout as the content view. The app
 * state from one view model is combined with combinePair with the navigation state of a second
 * view model, which is built from the launch intent. The combined value is observed for the
 * activity's lifetime by NavigateAndFinishHandler. Deep links that arrive later through
 * onNewIntent go straight to the nav controller.
 */
package nl.rd.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import androidx.navigation.fragment.NavHostFragment
import app.extension.combinePair
import app.splash.NavigateAndFinishHandler
import app.splash.SplashViewModel
import deeplink.DeepLinkViewModel as SessionViewModel
import nl.rd.app.R
import nl.rd.databinding.ActivitySplashBinding
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider

class SplashActivity : AppCompatActivity() {

    private val splashViewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SplashViewModel>(null, { ViewModelStoreProvider(this, this) })
    }

    // The launch intent is handed to the view model as its parameter.
    private val sessionViewModel: SessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SessionViewModel>(
            null, { ViewModelStoreProvider(this, this) },
            { parametersOf(intent) }
        )
    }

    /**
     * Looked up lazily because the NavHostFragment exists only after setContentView has inflated
     * the layout; the cast throws if that id is missing or holds another fragment type.
     */
    private val navController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onSupportNavigateUp() = navController.navigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is not kept, because only its root is needed as the content view.
        ActivitySplashBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // The activity is the lifecycle owner here, so the observer lasts as long as the activity
        // and does not depend on any fragment.
        splashViewModel.appState.combinePair(sessionViewModel.navigationState)
            .observe(this, NavigateAndFinishHandler(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The Boolean that handleDeepLink returns, telling whether a matching link was found, is
        // not used.
        navController.handleDeepLink(intent)
    }
}
