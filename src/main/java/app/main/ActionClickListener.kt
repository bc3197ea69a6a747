package app.main

import android.view.View
import app.teaser.TeaserViewModel
import kotlin.jvm.internal.Lambda
import nl.rd.ui.main.MainActivity

/**
 * Undo action for one item: reports a click on itemId with true to the player view model.
 */
class ActionClickListener(private val activity: MainActivity, private val itemId: Int) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        val vm = activity.playerViewModel.value as TeaserViewModel
        vm.onItemClick(itemId, true)
    }
}
