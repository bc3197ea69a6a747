/*
 * Shows a three-button metering dialog for each Show event and ignores Empty. Both choice buttons
 * get listeners built from the fragment and the same event, while the cancel button has no
 * listener and only closes the dialog.
 */
package newspaper.overview

import kotlin.jvm.internal.Lambda

import com.google.android.material.dialog.MaterialAlertDialogBuilder as ThemedAlertDialogBuilder

import nl.rd.app.R
import nl.rd.ui.newspaper.NewspaperOverviewFragment

internal class MeteringDialogHandler(
    private val fragment: NewspaperOverviewFragment
) : Lambda<Unit>(1), Function1<NewspaperOverviewEvent, Unit> {

    override fun invoke(action: NewspaperOverviewEvent) {
        if (action is NewspaperOverviewEvent.Show) {
            ThemedAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.metering_dialog_title)
                .setMessage(R.string.metering_dialog_body)
                .setPositiveButton(R.string.metering_dialog_option_once, MeteringOnceListener(fragment, action))
                .setNegativeButton(R.string.metering_dialog_option_always, MeteringAlwaysListener(fragment, action))
                .setNeutralButton(R.string.metering_dialog_option_cancel, null)
                .setOnDismissListener(MeteringDismissListener(fragment))
                .create()
                .show()
        }
    }
}
