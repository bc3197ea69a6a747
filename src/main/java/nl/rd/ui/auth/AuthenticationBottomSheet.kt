/*
 * Shows the authentication flow as a navigation graph nested inside a bottom sheet dialog. The
 * sheet's arguments feed both the view model, which gets the first-visit flag, and the graph's
 * start arguments, which get the information text. When the view is created, the toolbar is tied
 * to the inner NavController, the graph is set, and the sheet is expanded at once and again after
 * every destination change. Finally, the start destination emitted by the view model goes to a
 * navigator that receives this sheet. That navigator can reach the inner graph through the public
 * navController.
 */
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
import viewbinding.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomsheetAuthenticationBinding
import flow.FlowObserver
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import nl.rd.app.R
import androidx.navigation.NavArgsLazy as g_2
import app.auth.AuthenticationBottomSheetNavigator
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class AuthenticationBottomSheet : BottomSheetDialogFragment() {

  // The view model receives a value from the navigation arguments as parameter
  private val viewModel: AuthenticationViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<AuthenticationViewModel>(
        null,
        { a_2(this, this) },
        { parametersOf(navArgs.isFirstTimeVisit) }
    )
  }

  /**
   * Built lazily from the fragment arguments and throws IllegalStateException when there are none,
   * so reading viewModel or informationArgs in a sheet without arguments fails.
   */
  private val navArgs: AuthenticationBottomSheetArgs by g_2(AuthenticationBottomSheetArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  /**
   * The unchecked cast throws unless the inflated layout holds a NavHostFragment under
   * nav_host_fragment, so this may only be read after onCreateView. Once read, the controller is
   * cached.
   */
  private val navHostController by lazy {
    (childFragmentManager.findFragmentById(
          R.id.nav_host_fragment
        ) as NavHostFragment)
        .navController
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the dialog attaches the returned view itself.
    return inflater.inflate(R.layout.bottomsheet_authentication, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Title and up icon follow the destination; every destination counts as an inner one.
    NavigationUI.setupWithNavController(binding.toolbar, navController, AppBarConfiguration(emptySet()))
    // This replaces the click listener that setupWithNavController installs, so it must stay after
    // that call: the up icon dismisses the whole sheet instead of popping the inner back stack.
    binding.toolbar.setNavigationOnClickListener { dismiss() }

    // informationArgs become the arguments of the graph's start destination.
    navController
        .setGraph(
            navController.navInflater.inflate(
                R.navigation.authentication_graph
            ),
            getInformationArgs()
        )
    // A new screen can change the content height, so every destination change puts the sheet back
    // to expanded.
    navController
        .addOnDestinationChangedListener { _, _, _ ->
          (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

    // The view model picks the first screen (remote flag, first visit); it replaces the graph's
    // start.
    FlowObserver.observe(viewModel.startDestination, viewLifecycleOwner, AuthenticationBottomSheetNavigator(this))
  }

  /**
   * Binds to the already inflated view through requireView, so it only works while the view
   * exists.
   */
  private val binding by viewBinding {
    BottomsheetAuthenticationBinding.bind(requireView())
  }

  val navController: androidx.navigation.NavController
    get() = navHostController

  /**
   * Created once. putString stores the value under "informationText" even when it is null.
   */
  internal val informationArgs by lazy {
    Bundle().also { bundle -> bundle.putString("informationText", navArgs.informationText) }
  }

  private fun getInformationArgs(): Bundle = informationArgs
}
