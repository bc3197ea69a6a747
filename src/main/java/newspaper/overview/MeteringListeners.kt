package newspaper.overview

import android.content.DialogInterface

import nl.rd.ui.newspaper.NewspaperOverviewFragment

/**
 * "Once": downloads this newspaper on the metered network without storing the choice.
 */
internal class MeteringOnceListener(
    private val fragment: NewspaperOverviewFragment,
    private val action: NewspaperOverviewEvent.Show
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The true flag lets this one download go ahead; the stored choice is left alone.
        fragment.viewModel.onNewspaperActionTriggered(action.newspaper, true)
    }
}

/**
 * "Always": stores the choice to download on metered networks, then downloads this newspaper.
 */
internal class MeteringAlwaysListener(
    private val fragment: NewspaperOverviewFragment,
    private val action: NewspaperOverviewEvent.Show
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Storing the choice and downloading happen in one view-model call, which keeps their
        // order.
        fragment.viewModel.updateMeteringPreferenceAndDownload(action.newspaper)
    }
}

/**
 * Every close clears the dialog event, so the dialog is not shown again for the same tap.
 */
internal class MeteringDismissListener(
    private val fragment: NewspaperOverviewFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // A click on Once or Always also closes the dialog, so the event is cleared either way.
        fragment.viewModel.onMeteringDialogDismissed()
    }
}
