package app.main

import kotlin.jvm.internal.FunctionReference
import nl.rd.ui.main.MainActivity
import nl.rd.ui.tooltip.TooltipInfo

/**
 * Bound reference to MainActivity.showTooltip, so the activity passed here becomes the receiver
 * used on each call.
 */
class ShowTooltipFunction(activity: MainActivity) :
    FunctionReference(1, activity, MainActivity::class.java, "showTooltip", "showTooltip(Lnl/rd/ui/tooltip/TooltipInfo;)V", 0),
    Function1<TooltipInfo, Unit> {
    override fun invoke(info: TooltipInfo) {
        // The receiver is always the activity given to the constructor.
        val activity = receiver as MainActivity
        activity.showTooltip(info)
    }
}
