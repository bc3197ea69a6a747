package common

/**
 * Implemented by an activity that wants to hear when a dialog shown by one of its screens is dismissed.
 */
interface DialogListener {
    /**
     * Called once the dialog is gone; it carries no result.
     */
    fun onDismissed()
}
