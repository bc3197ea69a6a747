/*
 * Shows the four auto-deletion choices, sends a tapped choice to the view model and copies the
 * view model's selection state back onto the four views. Listeners and both observers are set up
 * in onViewCreated and tied to the view lifecycle, so no update reaches a destroyed view. Change
 * messages are only written to the debug log.
 */
package nl.rd.ui.settings.autodelete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import autodelete.AutoDeletionChangedMessage
import autodelete.AutoDeletionSelectorState
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy
import autodelete.AutoDeletionViewModel
import viewbinding.NoOpClear as ClearAction
import viewbinding.FragmentViewBindings
import app.reader2.observeEvent as listen
import nl.rd.app.R
import nl.rd.databinding.AutoDeletionStrategySelectorFragmentBinding
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider

/**
 * A [Fragment] containing a list of [AutoDeletionStrategy] to choose from. It contains the logic to
 * update the selected strategy.
 */
class AutoDeletionStrategySelectorFragment : Fragment(R.layout.auto_deletion_strategy_selector_fragment) {

    /**
     * Built on first access from the inflated view, so it may only be read once onCreateView has
     * returned; requireView throws before that.
     */
    private val binding by FragmentViewBindings.autoCleared(this, ClearAction) {
        AutoDeletionStrategySelectorFragmentBinding.bind(requireView())
    }
    /**
     * Scoped to this fragment alone, so each fragment instance gets its own view model; the
     * unsynchronised lazy relies on main-thread access only.
     */
    private val viewModel: AutoDeletionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AutoDeletionViewModel>(
            null, { ViewModelStoreProvider(this, this) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Each tap only asks the view model to change the strategy; the highlight changes when
            // the new state comes back through uiState.
            autoDeletionNever.setOnClickListener { viewModel.setAutoDeletionStrategy(AutoDeletionStrategy.Never) }
            autoDeletionWeekly.setOnClickListener { viewModel.setAutoDeletionStrategy(AutoDeletionStrategy.Weekly) }
            autoDeletionFortnightly.setOnClickListener { viewModel.setAutoDeletionStrategy(AutoDeletionStrategy.Fortnightly) }
            autoDeletionMonthly.setOnClickListener { viewModel.setAutoDeletionStrategy(AutoDeletionStrategy.Monthly) }
        }
        // Using the view lifecycle owner means a recreated view gets a fresh observer and the old
        // one is dropped with the old binding.
        viewModel.uiState.observe(viewLifecycleOwner, ::updateUiState)
        viewModel.messages.listen(viewLifecycleOwner, ::showSnackBar)
    }

    private fun updateUiState(uiState: AutoDeletionSelectorState) {
        with(uiState) {
            with(binding) {
                // Every flag is written on each update, so the previously selected item is cleared
                // by the same state that selects the new one.
                autoDeletionNever.isSelected = never
                autoDeletionWeekly.isSelected = weekly
                autoDeletionFortnightly.isSelected = fortnightly
                autoDeletionMonthly.isSelected = monthly
            }
        }
    }

    private fun showSnackBar(message: AutoDeletionChangedMessage) {
        Timber.d("updating selected strategy: ${message.strategy}")
    }
}
