/*
 * Forwards each TooltipInfo to showTooltip on the held main activity, so it can be passed where a
 * function value is expected.
 */
package app.main

import nl.rd.ui.main.MainActivity
import nl.rd.ui.tooltip.TooltipInfo

class ShowTooltipFunction(private val receiver: MainActivity) :
    Function1<TooltipInfo, Unit> {
    override fun invoke(info: TooltipInfo) {
        val activity = receiver as MainActivity
        activity.showTooltip(info)
    }
}
