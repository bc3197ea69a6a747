/*
 * Handles a tap on a newspaper: finds the overview fragment's NavController and navigates with an
 * IssueDetailAction built from that newspaper's id alone.
 */
package newspaper.overview

import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Lambda

import app.navigation.ToReaderActivityAction as IssueDetailAction

import nl.rd.model.Newspaper
import nl.rd.ui.newspaper.NewspaperOverviewFragment

internal class IssueClickHandler(
    private val fragment: NewspaperOverviewFragment
) : Lambda<Unit>(1), Function1<Newspaper, Unit> {

    override fun invoke(newspaper: Newspaper) {
        NavHostFragment.findNavController(fragment).navigate(IssueDetailAction(newspaper.id))
    }
}
