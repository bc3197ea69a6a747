/*
 * Opens the reader for a tapped issue by building a navigation direction from its id and
 * navigating the fragment's nav controller to it.
 */
package app.downloads

import androidx.navigation.fragment.findNavController
import app.navigation.ToReaderActivityAction as IssueDetailsDirections
import nl.rd.model.Newspaper
import nl.rd.ui.downloads.DownloadsOverviewFragment

class IssueClickHandler(private val fragment: DownloadsOverviewFragment) : (Newspaper) -> Unit {

    override fun invoke(newspaper: Newspaper) {
        val navController = fragment.findNavController()
        val direction = IssueDetailsDirections(newspaper.id)
        navController.navigate(direction)
    }
}
