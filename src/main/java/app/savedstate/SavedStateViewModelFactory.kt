/*
 * Creates ViewModels from the Koin scope, passing along the SavedStateHandle that the AndroidX
 * saved-state factory supplies for each request. Construction fails at once when the definition
 * has no registry owner. create ignores modelClass and resolves the definition's class and
 * qualifier instead.
 */
package app.savedstate

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import app.parameters.StateParametersHolder
import app.di3.ViewModelDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** A [ViewModelProvider.Factory] which uses the current scope to inject the requested ViewModel with the given SavedStateHandle */
class SavedStateViewModelFactory<T : ViewModel>(
   private val scope: Scope,
   private val definition: ViewModelDefinition<T>,
) : AbstractSavedStateViewModelFactory(
   definition.stateRegistryOwner ?: error(
      "Can't create SavedStateViewModelFactory without a proper stateRegistryOwner",
   ),
   definition.defaultArgs,
) {
   override fun <VM : ViewModel> create(
      key: String,
      modelClass: Class<VM>,
      handle: SavedStateHandle,
   ): VM {
      val clazz = definition.clazz

      @Suppress(
         "UNCHECKED_CAST",
      )
      return scope.get(clazz, definition.qualifier) {
         // Without a parameter supplier an empty holder is used, so only the handle and no extra
         // values are passed.
         val additionalParams = definition.parameters?.invoke() ?: ParametersHolder()
         StateParametersHolder(handle, additionalParams.values)
      } as VM
   }
}
