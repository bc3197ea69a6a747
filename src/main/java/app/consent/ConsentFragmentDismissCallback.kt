/*
 * When invoked, tells the fragment's activity that the dialog was dismissed if that activity
 * implements DialogListener; a null or other activity is ignored.
 */
package app.consent

import common.DialogListener
import kotlin.jvm.internal.Lambda
import nl.rd.ui.consent.ConsentFragment

internal class ConsentFragmentDismissCallback(
    private val fragment: ConsentFragment,
) : Function1<Unit, Unit>, Lambda<Unit>(1) {

    override fun invoke(p1: Unit)  {
        (fragment.activity as? DialogListener)?.onDismissed()
    }
}
