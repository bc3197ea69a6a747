package nl.rd.ui.auth

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.core.parameter.parametersOf
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthenticationBottomSheetArgs
import app.auth.AuthenticationViewModel
import viewbinding.ArticlePagerBindingFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomsheetAuthenticationBinding
import flow.FlowObserver
import navigation.ToolbarNavigationListener
import nl.rd.app.R
import nav.lifecycle.g_2
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class AuthenticationBottomSheet : BottomSheetDialogFragment() {

  // The view model receives a value from the navigation arguments as parameter
  private val viewModel: AuthenticationViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<AuthenticationViewModel>(
        null,
        { a_2(viewModelStore, this) },
        { parametersOf(navArgs.viewModelParameter) }
    )
  }

  private val navArgs: AuthenticationBottomSheetArgs by g_2(AuthenticationBottomSheetArgs::class) {
    // Reading the arguments without a bundle fails loudly rather than building empty args.
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  /**
   * Lazy because the child NavHostFragment exists only after the layout is inflated; reading it
   * before onViewCreated would fail the cast.
   */
  private val navHostController by lazy {
    (childFragmentManager.findFragmentById(
          R.id.nav_host_fragment
        ) as NavHostFragment)
        .W()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.bottomsheet_authentication, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    navController.b(ToolbarNavigationListener(navController, binding.toolbar))
    binding.toolbar.setNavigationOnClickListener { dismiss() }

    // The auth graph is started here with the information text as its start arguments, so the
    // first screen can show why sign-in was asked for.
    navController
        .y(
            navController.B.value.b(
                R.navigation.authentication_graph
            ),
            getInformationArgs()
        )
    // Every destination change pushes the sheet back to expanded, so a new page never opens half
    // hidden.
    navController
        .b { _, _, _ ->
          (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

    // Any login state emitted while the view is alive closes the sheet, so a finished sign-in
    // returns straight to the caller.
    FlowObserver.observe(viewModel.loginState, viewLifecycleOwner) { dismiss() }
  }

  private val binding by ce.m_2.v(this, ArticlePagerBindingFactory.INSTANCE) {
    BottomsheetAuthenticationBinding.bind(requireView())
  }

  private val navController: q1.m_2
    get() = navHostController

  /**
   * Built once and reused, so repeated calls hand the graph the same bundle.
   */
  private val informationArgs by lazy {
    Bundle().also { bundle -> bundle.putString("informationText", navArgs.informationText) }
  }

  private fun getInformationArgs(): Bundle = informationArgs
}
