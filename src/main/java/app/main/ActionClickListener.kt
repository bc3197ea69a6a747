/*
 * Undo callback for a snackbar: it ignores the snackbar argument and has the player view model
 * toggle the bookmark of the captured item id, passing true.
 */
package app.main

import app.snackbar.UndoSnackbar
import app.teaser.TeaserActionsViewModel
import kotlin.jvm.internal.Lambda
import nl.rd.ui.main.MainActivity

class ActionClickListener(private val activity: MainActivity, private val itemId: Int) :
    Lambda<Unit>(1), Function1<UndoSnackbar, Unit> {
    override fun invoke(it: UndoSnackbar) {
        val vm = activity.playerViewModel
        vm.toggleBookmarkClicked(itemId, true)
    }
}
