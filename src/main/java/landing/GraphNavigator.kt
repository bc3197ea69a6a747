package landing

import nl.rd.ui.landing.LandingActivity

class GraphNavigator(
    private val activity: LandingActivity
) : (Int) -> Unit {

    override fun invoke(graphId: Int) {
        activity.navController.apply {
            // Inflates the graph of the id and sets it with no start arguments.
            setGraph(
                navInflater.inflate(graphId),
                null
            )
        }
    }
}
