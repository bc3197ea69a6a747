package common

/**
 * Implemented by the landing activity: its child screens ask it to reload, and hear their dialogs'
 * dismissal through DialogListener.
 */
interface LandingListener : DialogListener {
    /**
     * Takes no arguments; the landing activity decides what a reload covers.
     */
    fun refresh()
}
