/*
 * Callback that sets the bottom navigation's selected item to the id it is invoked with.
 */
package app.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Lambda
import nl.rd.ui.main.MainActivity

class TabSelector(private val activity: MainActivity) :
    Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(tabId: Int) {
        val nav = activity.binding.bottomNav as BottomNavigationView
        nav.selectedItemId = tabId
    }
}
