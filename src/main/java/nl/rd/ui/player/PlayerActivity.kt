/*
 * Hosts the full player screen as an activity whose whole content is one fragment container, laid
 * out edge to edge. On creation it reads its navigation arguments. When a podcast id was given, it
 * starts a consent check whose accept and dialog actions both act on this activity. It then
 * connects two flows of playerViewModel to handlers: url goes to a share-text function and message
 * goes to a playback-state observer, both tied to this activity's lifecycle.
 */
package nl.rd.ui.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import databinding.ActivityPlayerBinding
import flow.FlowObserver
import nl.rd.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player.ClosePodcastAction
import app.player.PlaybackStateObserver
import app.player.PlayerActivityArgs
import app.player.PlayerViewModel
import app.main.ShareTextFunction
import app.player.ShowDialogAction
import app.consent.ConsentViewModel as RouteViewModel
import app.teaser.TeaserActionsViewModel as TeaserViewModel

class PlayerActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityPlayerBinding

    internal val playerViewModel by viewModel<TeaserViewModel>()
    internal val sessionViewModel by viewModel<PlayerViewModel>()
    private val routeViewModel by viewModel<RouteViewModel>()

    private val argsViewModel by navArgs<PlayerActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // With this off, content draws behind the status and navigation bars, so the layout has to
        // handle the insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_player, null, false)
            as FragmentContainerView
        view.also {
            // The inflated container is passed twice, so the binding's root and its container are
            // the same view.
            binding = ActivityPlayerBinding(it, it)
            setContentView(binding.root)
        }

        // Only resolve the route when a podcast id was passed.
        if (argsViewModel.podcastId != DEFAULT_VALUE) {
            // The check runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first. On accept, the given podcast id goes to ClosePodcastAction.
            routeViewModel.checkConsent(
                coroutineScope = lifecycleScope,
                onAccept = ClosePodcastAction(
                    activity = this,
                    podcastIndex = argsViewModel.podcastId
                ),
                ShowDialogAction(this)
            )
        }

        FlowObserver.observe(
            playerViewModel.url,
            owner = this,
            ShareTextFunction(this)
        )

        FlowObserver.observe(
            playerViewModel.message,
            owner = this,
            PlaybackStateObserver(this)
        )
    }

    companion object {
        /**
         * This is the same -1 that the mini player passes when it opens the player without a
         * podcast id.
         */
        private const val DEFAULT_VALUE = -1
    }
}
