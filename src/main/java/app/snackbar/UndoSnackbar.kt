/*
 * Builds a bottom bar with a message and an undo button on top of the Material transient bar. make
 * walks up from a view to find a host, inflates the custom layout and stretches it to full width
 * with no padding. setUndoAction wires the button. dismiss stops any timer kept in the progress
 * view's tag before dismissing.
 */
package app.snackbar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import nl.rd.app.R
import nl.rd.ui.common.RdSnackbarLayout

class UndoSnackbar(parent: ViewGroup, content: RdSnackbarLayout, contentViewCallback: RdSnackbarLayout) : BaseTransientBottomBar<UndoSnackbar>(parent, content, contentViewCallback) {

    /**
     * Cancels a CountDownTimer kept in the progress view's tag, if there is one, so its ticks and
     * finish stop once the bar goes.
     */
    override fun dismiss() {
        (snackbarLayout.progress.tag as? CountDownTimer)?.cancel()
        dispatchDismiss(3)
    }

    /**
     * Assumes the bar's root view holds the inflated layout as its first child; the cast throws
     * otherwise.
     */
    val snackbarLayout: RdSnackbarLayout
        get() = view.getChildAt(0) as RdSnackbarLayout

    companion object {
        const val DEFAULT_TYPE = 0

        fun make(view: ViewGroup, @StringRes textResId: Int): UndoSnackbar {
            val text = view.context.getText(textResId)

            var parent: View? = view

            var snackbarParent: ViewGroup? = null

            // Walks up through the ancestors: the first CoordinatorLayout or content frame is used
            // at once, and each other FrameLayout overwrites the fallback, so the outermost one
            // wins.
            do {
                if (parent is CoordinatorLayout) {
                    snackbarParent = parent
                    break
                } else if (parent is FrameLayout) {
                    if (parent.id == android.R.id.content) {
                        snackbarParent = parent
                        break
                    } else {
                        snackbarParent = parent
                    }
                }
                parent = (parent?.parent as? View)
            } while (parent != null)

            // Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout lies on the
            // path to the root.
            requireNotNull(snackbarParent) { "No suitable parent found from the given view. Please provide a valid view." }

            val content = LayoutInflater.from(snackbarParent.context).inflate(R.layout.rd_snackbar, snackbarParent, false) as RdSnackbarLayout

            return UndoSnackbar(snackbarParent, content, content).apply {
                // Indefinite, so the bar leaves only through dismiss, such as from ProgressTimer.
                duration = BaseTransientBottomBar.LENGTH_INDEFINITE

                snackbarLayout.messageText = text

                // Clears the bar's padding and forces its width to match the parent, so the layout
                // spans the full host width.
                this.view.setPadding(0, 0, 0, 0)
                val layoutParams: ViewGroup.LayoutParams = this.view.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Each call replaces the button's click listener; the action receives this bar, and nothing
     * here dismisses it afterwards.
     */
    fun setUndoAction(action: (UndoSnackbar) -> Unit) {
        val actionText = context.getText(R.string.undo)
        val layout = snackbarLayout
        layout.actionText = actionText

        layout.action.setOnClickListener {
            action.invoke(this)
        }
    }
}
