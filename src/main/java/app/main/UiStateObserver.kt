/*
 * Reacts to list UI states on the main activity. An error is routed by its kind: an authentication
 * requirement navigates to the auth graph, a reading-list limit shows its dialog, and any other
 * message is resolved and shown as an error. Content carries a message and an item id and is shown
 * as an undo snackbar whose progress bar counts down. Its undo action is an ActionClickListener.
 */
package app.main

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics3.ErrorMessage
import app.article.ui.ActionArticleDetailFragmentToAuthGraph
import app.extension.ColorResolver
import app.snackbar.ProgressTimer
import app.snackbar.UndoSnackbar
import app.ui.ListUiState
import kotlin.jvm.internal.Lambda
import nl.rd.app.R
import nl.rd.ui.home.HomeFragmentDirections
import nl.rd.ui.main.MainActivity

class UiStateObserver(private val activity: MainActivity) :
    Lambda<Unit>(1), Function1<ListUiState<*>, Unit> {
    override fun invoke(state: ListUiState<*>) {
        if (state is ListUiState.Error) {
            val msg = state.error
            if (msg is ErrorMessage.AuthenticationRequired) {
                val redirect = activity.getString(msg.messageResId)
                val dest = activity.navController.currentDestination
                val destId = dest?.id
                // Only home and article detail have a route to the auth graph; on any other
                // destination, or with none, nothing happens. The two directions classes take the
                // flag and the redirect text in opposite order.
                if (destId == R.id.homeFragment) {
                    val action = HomeFragmentDirections.ActionHomeFragmentToAuthGraph(false, redirect)
                    activity.navController.navigate(action)
                } else if (destId == R.id.articleDetailFragment) {
                    val action = ActionArticleDetailFragmentToAuthGraph(redirect, false)
                    activity.navController.navigate(action)
                }
            } else if (msg is ErrorMessage.ReadingListLimitReached) {
                msg.dialogData.show(activity)
            } else {
                val resolved = msg.resolve(activity)
                ColorResolver.showErrorMessage(activity, resolved)
            }
            return
        }
        if (state is ListUiState.Content<*>) {
            // Content's value is expected to be a Pair of message and item id; any other value
            // fails this cast.
            val pair = state.value as Pair<Int, Int>
            val message = pair.first
            val itemId = pair.second
            val view = activity.binding.snackbarContainer
            val snackbar = UndoSnackbar.make(view as CoordinatorLayout, message)
            // Undo hands the item id to ActionClickListener, which calls toggleBookmarkClicked for
            // that id.
            snackbar.setUndoAction(ActionClickListener(activity, itemId))
            val progressBar = snackbar.snackbarLayout.progress
            val maxProgress = progressBar.max
            // tick interval so the bar runs down over two seconds
            progressBar.tag = ProgressTimer(progressBar, 2000L / maxProgress, snackbar)
            snackbar.show()
            return
        }
        // Loading, and any state not matched above, leaves the screen unchanged.
        if (state == ListUiState.Loading) {
            return
        }
    }
}
