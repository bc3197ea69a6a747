/*
 * Callback that shows a dialog again from the first five components of the given data, adding an
 * action that finishes the player activity.
 */
package app.player

import app.analytics3.DialogData
import kotlin.jvm.internal.Lambda
import nl.rd.ui.player.PlayerActivity

class ShowDialogAction(private val activity: PlayerActivity) : Lambda<Unit>(1), Function1<DialogData, Unit> {
    override fun invoke(data: DialogData) {
        val (titleRes, miniImageView, progress, timer, textView) = data
        DialogData(titleRes, miniImageView, progress, timer, textView, { activity.finish() }).show(activity)
    }
}
