/*
 * Callback that sets the fragment's confirm button enabled state to the given flag.
 */
package app.identification

internal class ConfirmEnabler(private val fragment: IdentificationFragmentBase) : (Boolean) -> Unit {
  override fun invoke(isEnabled: Boolean) {
    fragment.binding.confirm.isEnabled = isEnabled
  }
}
