/*
 * Wires the registration form to a RegisterViewModel that is created with the e-mail address from
 * the navigation arguments. Each text field and the terms checkbox push their current value into
 * the view model as it changes. The button runs RegisterClickHandler. Three observers built on
 * this fragment follow the view model's passwordValid, registerButtonEnabled and state LiveData.
 * All wiring happens in onViewCreated, once the view exists.
 */
package nl.rd.ui.auth.register

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.register.PasswordValidIndicator
import app.register.RegisterClickHandler
import app.register.RegisterStateObserver
import app.register.RegisterViewModel
import app.register.ToggleRegisterButton
import app.register.TrackRegisterScreenView
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.databinding.FragmentRegisterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.viewBinding

/**
 * The registration form for the e-mail address in the arguments: names, password twice and the
 * terms; a registered account moves on to the success screen.
 */
class RegisterFragment : Fragment(R.layout.fragment_register) {

    /**
     * The arguments are read lazily on the first access to value. RegisterFragmentArgs.fromBundle
     * throws if "email" is absent, so creating the view model fails with it.
     */
    val args = navArgs<RegisterFragmentArgs>()
    /**
     * binding8 calls requireView, so it can only be read after the view is created, as
     * onViewCreated does.
     */
    val binding8 by viewBinding { FragmentRegisterBinding.bind(requireView()) }
    private val viewModel by viewModel<RegisterViewModel> { parametersOf(args.value.email) }

    override fun onStart() {
        super.onStart()
        // This runs on the fragment's own scope in onStart, so tracking fires again on every
        // start, for example after returning from another screen.
        lifecycleScope.launch { TrackRegisterScreenView(viewModel).run() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding8) {
            // firstName, middleName and lastName feed fieldOne, fieldTwo and fieldThree
            // respectively, once per edit.
            firstName.doAfterTextChanged { viewModel.fieldOne.value = it.toString() }
            middleName.doAfterTextChanged { viewModel.fieldTwo.value = it.toString() }
            lastName.doAfterTextChanged { viewModel.fieldThree.value = it.toString() }
            password.doAfterTextChanged { viewModel.password.value = it.toString() }
            confirmPassword.doAfterTextChanged { viewModel.confirmPassword.value = it.toString() }
            terms.setOnCheckedChangeListener { _, checked -> viewModel.termsAccepted.value = checked }
            registerButton.setOnClickListener {
                // The click coroutine uses the view lifecycle scope, so it is cancelled when the
                // view is destroyed, while the view model lives on.
                viewLifecycleOwner.lifecycleScope.launch { RegisterClickHandler(viewModel).run() }
            }
        }
        // Binding observers to viewLifecycleOwner removes them with the view, so a recreated view
        // does not add duplicates.
        viewModel.passwordValid.observe(viewLifecycleOwner, PasswordValidIndicator(this))
        viewModel.registerButtonEnabled.observe(viewLifecycleOwner, ToggleRegisterButton(this))
        viewModel.state.observe(viewLifecycleOwner, RegisterStateObserver(this))
    }
}
