package listener

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.Logger
import nl.rd.ui.main.MainActivity

/**
 * Registered on MainActivity's nav controller: records each destination the user reaches in the
 * app's log, so a crash report shows the screens that led to it.
 */
class DestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // displayName gives the destination's id resource name, not its label; the arguments are
        // left out of the log.
        Logger.log("${activity.javaClass.simpleName} shows ${destination.displayName}")
    }
}
