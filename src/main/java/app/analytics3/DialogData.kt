package app.analytics3

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * A dialog to show: its texts, and what its buttons do. Without a title the dialog has none,
 * without a negative button it shows only the positive one; onDismiss runs however it closes.
 */
data class DialogData(
    @StringRes val titleResId: Int?,
    @StringRes val messageResId: Int,
    @StringRes val positiveButtonResId: Int,
    val positiveAction: (() -> Unit)? = null,
    @StringRes val negativeButtonResId: Int? = null,
    val onDismiss: (() -> Unit)? = null
) {
    fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
            .setMessage(messageResId)
            .setPositiveButton(positiveButtonResId) { _, _ -> positiveAction?.invoke() }
        titleResId?.let { builder.setTitle(it) }
        // With a null listener, the negative button just closes the dialog, and onDismiss still
        // runs.
        negativeButtonResId?.let { builder.setNegativeButton(it, null) }
        // Set before show(), so the listener is in place however soon the dialog closes.
        onDismiss?.let { action -> builder.setOnDismissListener { action() } }
        builder.show()
    }
}
