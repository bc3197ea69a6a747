/*
 * Base fragment for the e-mail identification screen. Typed text goes into the view model, and the
 * confirm button starts a lookup. The view model's state is drawn by StateRenderer, and its
 * confirm-enabled value is applied by ConfirmEnabler; both are observed with the view lifecycle.
 * Subclasses decide what a resolved Identity leads to through onIdentityResolved.
 */
package app.identification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewbinding.ClearMode
import viewbinding.FragmentViewBindings
import flow.FlowObserver
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import nl.rd.app.R
import nl.rd.ui.auth.Identity
import ui.binding.AuthBinding

abstract class IdentificationFragmentBase @JvmOverloads constructor(contentLayoutId: Int = R.layout.fragment_identification): Fragment(contentLayoutId) {

  /**
   * Built from requireView(), so it can be read only while the fragment has a view; it is cleared
   * with the view lifecycle.
   */
  val binding: AuthBinding by FragmentViewBindings.viewBinding(this, ClearMode.VIEW_LIFECYCLE) { AuthBinding.bind(requireView()) }

  /**
   * Created on first access; the NONE mode adds no synchronisation, so access must stay on the
   * main thread.
   */
  private val viewModel: IdentificationViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<IdentificationViewModel>(null, { ViewModelStoreProvider(this, this) })
  }

  private val args: IdentificationFragmentArgs by navArgs()

  override fun onStart() {
    super.onStart()
    // The view model is told on every start, including each return from the background.
    viewModel.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val localBinding = this.binding

    // Without an informationText argument, the text already set in the layout stays.
    if (args.informationText != null) {
      localBinding.infoText.text = args.informationText
    }

    localBinding.forgotEmailAddress.setOnClickListener {
      findNavController().navigate(R.id.action_identificationFragment_to_forgotEmailAddressFragment)
    }

    localBinding.confirm.setOnClickListener {
      this.viewModel.identifyUser()
    }

    // Every edit writes the whole current text to enteredEmail, which the lookup reads.
    localBinding.emailInputText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(text: Editable?) {
        viewModel.enteredEmail.value = text.toString()
      }
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the renderers
    // never touch a cleared binding.
    FlowObserver.observe(this.viewModel.state, this.viewLifecycleOwner, StateRenderer(this))

    this.viewModel.confirmIsEnabled.observe(this.viewLifecycleOwner, ConfirmEnabler(this))
  }

  /**
   * Called by StateRenderer each time a Content state arrives.
   */
  abstract fun onIdentityResolved(identity: Identity)

  /**
   * Looks the entered e-mail address up, as the confirm button does.
   */
  protected fun identifyUser() = viewModel.identifyUser()
}
