/*
 * Callback that, when invoked, asks the fragment's paging adapter to retry its loads.
 */
package nl.rd.ui.downloads

internal class ActionModeFinisher(
    private val fragment: DownloadsOverviewFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.adapter.retry()
    }
}
