/*
 * Shows or hides one fragment in a single transaction on the activity's support fragment manager,
 * depending on the Boolean it is invoked with.
 */
package app.main

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import nl.rd.ui.main.MainActivity

class FragmentVisibilityToggle(
    private val activity: MainActivity,
    private val fragment: Fragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        if (show) {
            transaction.show(fragment)
        } else {
            transaction.hide(fragment)
        }
        // Nothing changes until commit; commit schedules the transaction rather than running it at
        // once.
        transaction.commit()
    }
}
