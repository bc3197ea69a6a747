/*
 * Registration step of onboarding: shows an optional info text from the navigation arguments, lets
 * existing members step back and others skip, and passes the view model's registration URL to a
 * handler that receives this fragment.
 */
package nl.rd.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewbinding.viewBinding
import app.identification.IdentificationFragmentArgs
import nl.rd.app.R
import nl.rd.databinding.FragmentRegisterOnboardingBinding
import onboarding.OnBoardingRegisterUriHandler
import onboarding.OnBoardingRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Onboarding registration page, shown to new users.
 */
class OnBoardingRegisterFragment : Fragment(R.layout.fragment_register_onboarding) {

    val binding by viewBinding { FragmentRegisterOnboardingBinding.bind(requireView()) }
    private val args by navArgs<IdentificationFragmentArgs>()
    private val viewModel: OnBoardingRegisterViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When no information text is passed, the layout's own text stays.
        args.informationText?.let { binding.infoText.setText(it) }

        // Going up returns to the previous step, unlike skip, which may close the whole onboarding
        // dialog.
        binding.alreadyMember.setOnClickListener { findNavController().navigateUp() }
        binding.onboardingSkip.setOnClickListener {
            navigateBack()
        }

        // Observed with the view's lifecycle, so URL updates stop reaching the handler once the
        // view is destroyed.
        viewModel.registerUrl.observe(viewLifecycleOwner, OnBoardingRegisterUriHandler(this))
    }

    /**
     * Dismisses the dialog hosting the onboarding, or navigates up when there is none.
     */
    fun navigateBack() {
        (parentFragment?.parentFragment as? DialogFragment)?.dismiss()
            ?: findNavController().navigateUp()
    }
}
