/*
 * Shows the app's settings screen and connects it to SettingsMainViewModel in both directions. In
 * onViewCreated, clicks become view-model calls, navigation actions or outside intents. Then
 * LiveData from the view model is observed to set visibility, checked, selected and enabled states
 * and texts. The font scale selection and login-dependent buttons are set only by these observers,
 * while the screen-shown tracking call runs from onStart. Issue reports arrive as one-shot events
 * whose text is shared through a system chooser.
 */
package nl.rd.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import app.extension.openUri
import app.reader2.Event
import nl.rd.app.R
import nl.rd.databinding.FragmentSettingsMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics3.FontScale
import settings.SettingsMainViewModel
import viewbinding.viewBinding as fragmentBinding

/**
 * Fragment for displaying settings options like login, logout, font scale, etc.
 */
class SettingsMainFragment : Fragment(R.layout.fragment_settings_main) {

    private val binding by fragmentBinding(FragmentSettingsMainBinding::bind)
    /**
     * Resolved lazily through Koin on first use and kept for this fragment, so it outlives view
     * recreation and configuration changes.
     */
    private val viewModel by viewModel<SettingsMainViewModel>()

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible again, including when returning from a
        // sub-screen reached below, so the tracking call can fire several times per fragment
        // instance.
        viewModel.trackShowSettings()
    }

    /**
     * Configures the view and sets up observers for various settings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Configure click listeners for the settings options
            logout.setOnClickListener { viewModel.logout() }
            authenticate.setOnClickListener { navigateToAuth() }
            (fontScaleButtons.normalButton as MaterialButton).setOnClickListener {
                viewModel.updateFontScale(FontScale.Normal)
            }
            (fontScaleButtons.label as MaterialButton).setOnClickListener {
                // The view named label is the middle option: it sets Larger here and is the one
                // marked selected for Larger in updateFontScaleSelection.
                viewModel.updateFontScale(FontScale.Larger)
            }
            (fontScaleButtons.largeButton as MaterialButton).setOnClickListener {
                viewModel.updateFontScale(FontScale.Largest)
            }
            cookies.setOnClickListener { findNavController().navigate(R.id.action_settingsMainFragment_to_consent_graph) }
            innovations.setOnClickListener { findNavController().navigate(R.id.action_settingsMainFragment_to_settingsOnBoardingFragment) }
            debug.setOnClickListener { findNavController().navigate(R.id.action_settingsMainFragment_to_debugFragment) }
            privacy.setOnClickListener { requireContext().openUri(Uri.parse("https://service.newspaper.example/voorwaarden-privacy/privacy")) }
            emgAccount.setOnClickListener { requireContext().openUri(Uri.parse("https://service.newspaper.example")) }
            autoDeletionStrategyGroup.setOnClickListener { findNavController().navigate(R.id.action_settingsMainFragment_to_autoDeletionStrategySelectorFragment) }
            notifications.setOnClickListener { openNotificationSettings() }
            reportIssue.setOnClickListener { viewModel.tryOpenTicketDialog() }
            // A click has already toggled the switch, so isChecked is the new value; because this
            // is a click listener rather than a checked-change listener, the observer's setChecked
            // below does not call back into the view model.
            openAppOnNewspaper.setOnClickListener {
                viewModel.updateOpenAppOnNewspaper(openAppOnNewspaper.isChecked)
            }
            login.setOnClickListener { navigateToAuth() }
            meteringToggle.setOnClickListener {
                viewModel.updateMeteringSetting(meteringToggle.isChecked)
            }
            navigationButtonToggle.setOnClickListener {
                viewModel.updateTransparentNavigationSetting(navigationButtonToggle.isChecked)
            }
        }
        // Must run from onViewCreated or later, since every observer is bound to
        // viewLifecycleOwner and writes into binding views.
        setupObservers()
    }

    /**
     * Navigates to the authentication screen.
     */
    private fun navigateToAuth() {
        findNavController().navigate(SettingsMainFragmentDirections.actionSettingsMainFragmentToAuthGraph())
    }

    /**
     * Sets up observers for different parts of the view model's state.
     */
    private fun setupObservers() {
        // Because they are tied to viewLifecycleOwner, these observers stop when the view is
        // destroyed and receive the latest value again when it is recreated, so the screen state
        // is rebuilt from the view model.
        viewModel.userStatus.observe(viewLifecycleOwner) { updateLoginState(it.isLoggedIn) }
        viewModel.userEmail.observe(viewLifecycleOwner, binding.userEmail::setText)
        // The issue report's text, once per report, goes out to be sent.
        viewModel.registrationResult.observe(viewLifecycleOwner, Event.EventObserver(::reportIssue))
        viewModel.subscriptionState.observe(
            viewLifecycleOwner,
            binding.openAppOnNewspaper::setChecked
        )
        // The metering toggle's checked state comes from autoUpdate, while its clicks go to
        // updateMeteringSetting.
        viewModel.autoUpdate.observe(viewLifecycleOwner, binding.meteringToggle::setChecked)
        viewModel.autoDeletionLabel.observe(
            viewLifecycleOwner,
            binding.autoDeletionStrategySelection::setText
        )
        viewModel.fontScale.observe(
            viewLifecycleOwner,
            ::updateFontScaleSelection
        )
        viewModel.isInternalEmail.observe(
            viewLifecycleOwner,
            ::updateDebugVisibility
        )
        // Issue reporting is disabled while isSyncing is true and enabled again when it turns
        // false.
        viewModel.isSyncing.observe(viewLifecycleOwner, ::updateReportsPolicy)
        // The register button is shown only when the register URI is non-null; this fragment sets
        // no click handler on it.
        viewModel.registerUrlState.observe(viewLifecycleOwner, ::checkUrlState)
    }

    // Shows the account actions that fit the current login state
    private fun updateLoginState(isLoggedIn: Boolean) {
        binding.login.isVisible = !isLoggedIn
        binding.logout.isVisible = isLoggedIn
        binding.userEmail.isVisible = isLoggedIn
    }

    // Marks the button of the current font scale as selected
    private fun updateFontScaleSelection(fontScale: FontScale) {
        with(binding.fontScaleButtons) {
            normalButton.isSelected = fontScale == FontScale.Normal
            label.isSelected = fontScale == FontScale.Larger
            largeButton.isSelected = fontScale == FontScale.Largest
        }
    }

    private fun updateDebugVisibility(isVisible: Boolean) {
        binding.debug.isVisible = isVisible
    }

    private fun updateReportsPolicy(isSyncing: Boolean) {
        binding.reportIssue.isEnabled = !isSyncing
    }

    private fun checkUrlState(registerUrl: Uri?) {
        binding.register.isVisible = registerUrl != null
    }

    // Opens the system's notification settings of this app.
    private fun openNotificationSettings() {
        // These strings match the platform's app notification settings action and its package
        // extra, so the system opens the notification page for this app's package.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
        requireActivity().startActivity(intent)
    }

    // Hands the issue report's text to an app that sends it.
    private fun reportIssue(report: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, report)
        // A chooser with no title makes the system ask for the target app every time instead of
        // using a default one.
        startActivity(Intent.createChooser(intent, null))
    }
}
