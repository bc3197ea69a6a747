/*
 * Shows a compact playback bar. Taps on close and play/pause go to the shared player view model,
 * and a tap anywhere else on the bar opens the full player screen. The view model's title,
 * playback state and progress are observed against the view lifecycle and written into the bound
 * views. Playback errors are turned into text and shown through the activity. All listeners and
 * observers are set up in onViewCreated, and the observers stop when the view is destroyed.
 */
package nl.rd.ui.player

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.navigation.ToPlayerAction
import viewbinding.viewBinding
import app.extension.setupMarquee
import app.extension.showMessage
import flow.FlowObserver
import nl.rd.app.R
import ui.binding.FragmentMiniPlayerBinding
import app.analytics3.ErrorMessage as BusinessError
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.player.PlayerViewModel

class MiniPlayerFragment : Fragment(R.layout.fragment_mini_player) {
    /**
     * Koin's sharedViewModel takes this instance from the hosting activity's scope, so this bar
     * and other screens on that activity see the same playback state.
     */
    private val viewModel: PlayerViewModel by sharedViewModel()

    /**
     * The binding is built from requireView(), so it can only be read once the view exists, which
     * is from onViewCreated onward.
     */
    private val binding by viewBinding {
        FragmentMiniPlayerBinding.bind(requireView())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.apply {
            closeButton.setOnClickListener {
                viewModel.stopPlayback()
            }
            playPauseButton.setOnClickListener {
                viewModel.playOrPauseLoadedPodcast()
            }
            // The buttons handle their own clicks, so only taps on the rest of the bar open the
            // player.
            view.setOnClickListener {
                navigateToPlayerScreen()
            }
        }

        viewModel.run {
            title.observe(viewLifecycleOwner) { updateTitle(it) }
            playbackState.observe(viewLifecycleOwner) { updatePlayPauseButton(it) }
            progressPercentage.observe(viewLifecycleOwner) { updateProgressPercentage(it) }

            // Errors arrive as a flow rather than as LiveData, so they go through FlowObserver,
            // which is bound to the same view lifecycle owner.
            FlowObserver.observe(viewModel.playbackErrors, viewLifecycleOwner) { showError(it) }
        }
    }

    /**
     * Opens the full player on what is playing: the mini player sits outside the nav host, so it
     * navigates through the activity's controller, with no podcast id (-1) for the player to load.
     */
    private fun navigateToPlayerScreen() {
        requireActivity().findNavController(R.id.nav_host_fragment).navigate(ToPlayerAction(-1))
    }

    private fun updateTitle(title: String?) {
        // A null title is shown as empty text instead of leaving the previous title on screen.
        setupMarquee(binding.title, title ?: "")
    }

    private fun updatePlayPauseButton(state: PlaybackStateCompat) {
        val playStateIcon =
            if (state.state == STATE_BUFFERING || state.state == STATE_PLAYING) {
                R.drawable.ic_player_pause_mini
            } else {
                R.drawable.ic_player_play_mini
            }

        binding.apply {
            playPauseButton.setImageResource(playStateIcon)
            loadingIndicator.isVisible = state.state == STATE_BUFFERING
        }
    }

    private fun updateProgressPercentage(value: Int) {
        binding.miniPlaybackProgress.progress = value
    }

    private fun showError(error: BusinessError) {
        // resolve needs a Context to turn the error into text that can be shown.
        val context = requireContext()
        requireActivity().showMessage(error.resolve(context))
    }
}
