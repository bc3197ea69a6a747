/*
 * Starts MainActivity from the landing activity, then finishes the landing activity so it leaves
 * the back stack.
 */
package landing

import android.content.Intent
import nl.rd.ui.landing.LandingActivity
import nl.rd.ui.main.MainActivity

class MainNavigator(
    private val activity: LandingActivity
) : (Unit) -> Unit {

    override fun invoke(result: Unit) {
        // Start the MainActivity
        Intent(activity, MainActivity::class.java).apply {
            activity.startActivity(this)
        }
        activity.finish()
    }
}
