package app.di3

import app.ui.ItemListStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [ItemListStore] bean.
 * Input: Koin scope en parameters.
 * Output: [ItemListStore] instantie.
 */
object EmptyServiceProvider : Function2<Scope, ParametersHolder, ItemListStore> {
    /**
     * ItemListStore takes no dependencies, so resolving it never touches the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ItemListStore = ItemListStore()
}
