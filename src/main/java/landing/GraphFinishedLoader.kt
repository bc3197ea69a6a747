/*
 * Decides what follows a finished graph: unseen tooltips switch the view model to the onboarding
 * graph, otherwise a one-shot finished event is posted.
 */
package landing

import nl.rd.app.R
import app.reader2.Event

class GraphFinishedLoader(
    private val viewModel: LandingViewModel
) {
    suspend fun graphFinished() {
        val hasSeenTooltips = viewModel.appPreferences.hasSeenTooltips()
        if (!hasSeenTooltips) {
            viewModel._graphId.value = R.navigation.onboarding_graph
        } else {
            viewModel._finishedEvent.value = Event(Unit)
        }
    }
}
