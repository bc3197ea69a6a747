package app.savedstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di3.ViewModelDefinition
import org.koin.core.scope.Scope

/** A [ViewModelProvider.Factory] which uses the current scope to inject the requested view model */
class ScopedViewModelFactory<T : ViewModel>(
   private val scope: Scope,
   private val definition: ViewModelDefinition<T>,
) : ViewModelProvider.Factory {
   /**
    * Ignores modelClass and resolves the defined class from the scope; the cast holds only when
    * both name the same type.
    */
   override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
      @Suppress(
         "UNCHECKED_CAST",
      )
      return scope.get(
         definition.clazz,
         definition.qualifier,
         definition.parameters,
      ) as VM
   }
}
