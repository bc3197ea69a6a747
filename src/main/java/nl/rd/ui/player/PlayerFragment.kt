/*
 * Shows the full-screen podcast player: buttons and the progress slider call into a shared
 * PlayerViewModel, and its LiveData streams (title, image, play state, progress, timings,
 * subtitle, description, errors) are rendered into the view binding. Window insets are applied
 * differently per orientation. In portrait the top system bar inset is stored so the optional mini
 * player can slide into view once the content has scrolled past the play/pause controls. Lifecycle
 * callbacks report a screen view on start, podcast details on resume, and on pause how far the
 * content was scrolled.
 */
package nl.rd.ui.player

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.slider.Slider
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.applyInsetter
import app.reader2.observeEvent
import kotlin.math.roundToInt
import nl.rd.app.R
import nl.rd.databinding.FragmentPlayerBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.player.PlayerViewModel
import viewbinding.viewBinding

class PlayerFragment : Fragment(R.layout.fragment_player) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * see the same player state.
     */
    private val viewModel: PlayerViewModel by sharedViewModel()

    /**
     * Binds lazily from requireView(), so it may only be read while the fragment has a view.
     */
    private val binding: FragmentPlayerBinding by viewBinding {
        FragmentPlayerBinding.bind(requireView())
    }

    // System bar insets of the root, updated whenever insets are applied in portrait
    var systemBarInsets: Insets = Insets.NONE

    override fun onStart() {
        super.onStart()
        viewModel.trackScreenView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPodcastDetails()
    }

    override fun onPause() {
        super.onPause()
        // Fraction of the content seen so far, as (scrollY + viewport height) / content height.
        // For example, content 2000 px, viewport 800, scrollY 400 gives 0.6, reported as 60.
        // Unscrolled it is already viewport/content, not zero.
        val scrollPercentage = binding.scrollableContent.run {
            val scrollHeight = getChildAt(0).height.toDouble()
            val clientHeight = height
            (scrollY + clientHeight) / scrollHeight
        }
        // Capped at 1.0, so the reported value never exceeds 100.
        viewModel.trackClosePodcast((scrollPercentage.coerceAtMost(1.0) * 100).roundToInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Apply window insets
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                root.applyInsetter {
                    type(navigationBars = true) {
                        padding()
                    }
                }
                closeButton.applyInsetter {
                    type(statusBars = true) {
                        margin()
                    }
                }
                description.applyInsetter {
                    type(statusBars = true) {
                        padding()
                    }
                }
            } else {
                // This listener only records the system bar insets; getControlsY subtracts their
                // top value.
                Insetter.builder()
                    .setOnApplyInsetsListener { _, insets, _ ->
                        systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    }
                    .applyToView(binding.root)
                miniPlayer?.root?.applyInsetter {
                    type(statusBars = true) {
                        padding()
                    }
                }
                aboutText.applyInsetter {
                    type(navigationBars = true) {
                        padding()
                    }
                }
                closeButton.applyInsetter {
                    type(statusBars = true) {
                        margin()
                    }
                }
                // Align the mini player with the close button once it has been laid out
                closeButton.doOnLayout {
                    // The mini player's end guideline starts at the close button's x, so the mini
                    // player content stops before the close button.
                    miniPlayer?.endGuideline?.setGuidelineBegin(it.x.toInt())
                }
            }
            // Set up UI and interactions
            closeButton.setOnClickListener {
                findNavController().popBackStack()
            }
            playPauseButton.setOnClickListener {
                viewModel.playOrPauseLoadedPodcast()
            }
            miniPlayer?.playPauseButton?.setOnClickListener {
                viewModel.playOrPauseLoadedPodcast()
            }
            forwardButton.setOnClickListener {
                viewModel.player.fastForward()
            }
            rewindButton.setOnClickListener {
                viewModel.player.rewind()
            }
            moreButton.setOnClickListener {
                findNavController().navigate(R.id.main_menu_about)
            }
            aboutLabel?.setOnClickListener {
                binding.scrollableContent.smoothScrollTo(0, binding.aboutText.top)
            }

            // Touching the slider immediately seeks to its current value, passed as a whole
            // percentage; releasing it does nothing.
            playbackProgress.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    viewModel.seekToPercentage(slider.value.toInt(), false)
                }

                override fun onStopTrackingTouch(slider: Slider) {
                }
            })
            // Only user drags scrub. value / valueTo gives a fraction, e.g. 25 of 100 is 0.25.
            // Values set by the progressPercentage observer arrive with fromUser false, so they do
            // not feed back into playback.
            playbackProgress.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    viewModel.scrubPlayback(value / slider.valueTo)
                }
            }
            // The mini player exists only in layouts that include it. Its offset is set once after
            // its first layout, when its height is known, and again on every scroll.
            binding.miniPlayer?.root?.let { local ->
                local.doOnLayout { local.translationY = getMiniPlayerOffset(binding.scrollableContent.scrollY > getControlsY()) }
                binding.scrollableContent.setOnScrollChangeListener(
                    NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                        local.translationY = getMiniPlayerOffset(scrollY > getControlsY())
                    }
                )
            }
            with(viewModel) {
                title.observe(viewLifecycleOwner) { binding.title.text = it }
                image.observe(viewLifecycleOwner) { currentImage ->
                    currentImage?.let { url ->
                        Glide.with(requireContext())
                            .load(url)
                            .into(binding.image)
                    } ?: run {
                        binding.image.setImageDrawable(null)
                    }
                }
                // Buffering counts as playing, so the pause icon shows while loading.
                playbackState.map { it.state == STATE_PLAYING || it.state == STATE_BUFFERING }.observe(viewLifecycleOwner) { playing ->
                    binding.playPauseButton.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
                    miniPlayer?.playPauseButton?.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
                }
                // The same percentage drives the slider as a float and the mini progress bar as an
                // int.
                progressPercentage.observe(viewLifecycleOwner) { progress ->
                    binding.playbackProgress.value = progress.toFloat()
                    miniPlayer?.miniPlaybackProgress?.progress = progress.toInt()
                }
                timings.observe(viewLifecycleOwner) { timingsData ->
                    binding.timeElapsed.text = timingsData.timeElapsed
                    binding.timeRemaining.text = timingsData.timeRemaining
                }
                // A non-blank subtitle also hides the mini player title. A blank one hides only
                // the description and leaves the mini title as it was.
                subtitle.observe(viewLifecycleOwner) { subtitle ->
                    if (subtitle.isNotBlank()) {
                        binding.description.run {
                            text = subtitle
                            visibility = View.VISIBLE
                        }
                        miniPlayer?.title?.visibility = View.GONE
                    } else {
                        binding.description.visibility = View.GONE
                    }
                }
                // The about text is visible in both cases: it uses a fallback string when the
                // value is null or blank, and otherwise renders it from HTML.
                description.observe(viewLifecycleOwner) {
                    if (it.isNullOrBlank()) {
                        binding.aboutText.visibility = View.VISIBLE
                        binding.aboutText.text = requireContext().getString(R.string.no_description_available)
                    } else {
                        binding.aboutText.visibility = View.VISIBLE
                        binding.aboutText.text = it.fromHTML()
                    }
                }
                // Both error streams are turned into an error view state and shown the same way.
                playbackErrors.observeEvent(viewLifecycleOwner) { error ->
                    val errorState = requireContext().toPlayerErrorViewState(viewModel, error)
                    viewModel.showErrorNotification(errorState)
                }
                playbackErrorEvent.observeEvent(viewLifecycleOwner) { error ->
                    val errorState = requireContext().toPlayerErrorViewState(viewModel, error)
                    viewModel.showErrorNotification(errorState)
                }
            }
        }
    }

    /**
     * When scrolled below the controls, the offset is 0 and the mini player sits in place.
     * Otherwise it is shifted up by its own height, which is 0 before layout or when the mini
     * player is absent.
     */
    fun getMiniPlayerOffset(below: Boolean): Float = if (below) {
        0f
    } else {
        -(binding.miniPlayer?.root?.height?.toFloat() ?: 0f)
    }

    /**
     * The controls' y minus the top system bar inset. For example, y 900 with a 60 px inset gives
     * 840, so the mini player appears once scrollY exceeds 840.
     */
    fun getControlsY(): Int = binding.playPauseButtonContainer.y.toInt() - systemBarInsets.top
}
