package landing

import nl.rd.ui.landing.LandingActivity

class GraphNavigator(
    private val activity: LandingActivity
) : (Int) -> Unit {

    override fun invoke(graphId: Int) {
        activity.navController.value.apply {
            // Resolves the graph id through B.value and hands it to y with null as the second
            // argument.
            y(
                B.value.b(graphId),
                null
            )
        }
    }
}
