/*
 * Declares storage for tooltip and onboarding state. The Flow functions let callers observe values
 * as they change, such as the tracking level, the tooltip count and the enabled or shown flags.
 * The suspend functions read or write state once and must be called from a coroutine.
 */
package app.domain

import app.analytics3.TrackingLevel
import kotlinx.coroutines.flow.Flow
import nl.rd.ui.tooltip.TooltipInfo

interface TooltipStore {
    fun getTooltipFlow(): Flow<TrackingLevel>
    fun getTooltipCountFlow(): Flow<Int>
    fun isTooltipEnabled(): Flow<Boolean>
    suspend fun saveTooltip(tooltipInfo: TooltipInfo)
    suspend fun clearTooltips()
    suspend fun getLastTooltipId(): String
    suspend fun isTooltipSeen(): Boolean
    suspend fun updateTooltipState(level: TrackingLevel)
    suspend fun getUserName(): String
    fun isTooltipShown(): Flow<Boolean>
    fun showTooltip(tooltipInfo: TooltipInfo): Flow<Boolean>
    suspend fun hasSeenTooltips(): Boolean
    suspend fun setOnboardingDone(value: Boolean)
    suspend fun isOnboardingDone(): Boolean
    suspend fun resetTooltips()

    suspend fun loadTooltipState()

    suspend fun setTooltipsEnabled(enabled: Boolean)
}
