package common

/**
 * A screen that shows feature tooltips and hands out their events.
 */
interface TooltipHost {
    /**
     * Callers observe the returned LiveData for the dismissals posted by postDismiss.
     */
    fun getTooltipEvents(): TooltipEvents
}
