/*
 * Observes a list UI state that holds a pair of description and position. An error shows a dialog
 * when authentication is required and a resolved message otherwise. Content shows an undo snackbar
 * whose undo toggles the bookmark at that position again, with a progress bar stepped by a timer
 * kept in the bar's tag.
 */
package app.player

import app.analytics3.ErrorMessage
import app.analytics3.DialogData
import app.ui.ListUiState
import app.extension.ColorResolver
import app.snackbar.ProgressTimer
import app.snackbar.UndoSnackbar
import kotlin.jvm.internal.Lambda
import nl.rd.app.R
import nl.rd.ui.player.PlayerActivity

class PlaybackStateObserver(private val activity: PlayerActivity) : Lambda<Unit>(1), Function1<ListUiState<Pair<Int, Int>>, Unit> {
    override fun invoke(uiState: ListUiState<Pair<Int, Int>>) {
        if (uiState is ListUiState.Error) {
            uiState.error.let {
                    // A required login gets a dialog; every other error is shown as a resolved message.
                    if (it is ErrorMessage.AuthenticationRequired) {
                        val data = DialogData(null, R.string.authentication_required_reading_list_no_action, android.R.string.ok)
                        data.show(activity)
                    } else {
                        ColorResolver.showMessage(activity, it.resolve(activity))
                    }
                }
        }
        if (uiState is ListUiState.Content) {
            uiState.value.let {
                    val description = it.first
                    val position = it.second
                    val undo = UndoSnackbar.make(activity.binding.root, description)
                    // Undo toggles the bookmark of the article back, without a message.
                    undo.setUndoAction { activity.playerViewModel.toggleBookmarkClicked(position, true) }
                    val progress = undo.snackbarLayout.progress
                    // Milliseconds per progress step, spread over 2000 ms
                    val interval = 2000L / progress.max
                    progress.tag = ProgressTimer(progress, interval, undo)
                    undo.show()
                }
        }
    }
}
