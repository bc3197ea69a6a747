package app.di3

import app.ui.ItemListStore

/**
 * Doel: Verstrekt [ItemListStore] bean.
 * Input: Koin scope en parameters.
 * Output: [ItemListStore] instantie.
 */
object EmptyServiceProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * ItemListStore takes no dependencies, so resolving it never touches the scope.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = ItemListStore()
}
