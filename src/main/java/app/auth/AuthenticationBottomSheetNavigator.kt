/*
 * Navigates the sheet's nav controller to a given destination, passing the sheet's informationArgs
 * and popping the current destination inclusively so the new screen takes its place.
 */
package app.auth

import android.os.Bundle
import androidx.navigation.navOptions
import nl.rd.ui.auth.AuthenticationBottomSheet

class AuthenticationBottomSheetNavigator(private val sheet: AuthenticationBottomSheet):
    Function1<Int, Unit> {

    override fun invoke(destinationId: Int) {
        // With no current destination, 0 is used as the pop target.
        val currentDestinationId = sheet.navController.currentDestination?.id ?: 0
        val options = navOptions {
            popUpTo(currentDestinationId) {
                inclusive = true
            }
        }
        val args = sheet.informationArgs
        sheet.navController.navigate(destinationId, args, options)
    }
}
