/*
 * Callback that switches the bottom navigation to the newspaper tab when it is invoked with true.
 */
package app.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Lambda
import nl.rd.app.R
import nl.rd.ui.main.MainActivity

class NewspaperTabSelector(private val activity: MainActivity) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        // A false value does nothing; it never moves the selection away from the newspaper tab.
        if (selected) {
            val nav = activity.binding.bottomNav as BottomNavigationView
            nav.selectedItemId = R.id.newspaper_graph
        }
    }
}
