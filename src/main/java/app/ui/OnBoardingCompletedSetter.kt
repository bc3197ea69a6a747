/*
 * Suspendable preferences edit that stores the completed flag under onboardingCompletedKey,
 * replacing any earlier value each time it runs.
 */
package app.ui

import androidx.datastore.preferences.core.MutablePreferences
import app.ui.AppPreferencesImpl.Companion.onboardingCompletedKey

class OnBoardingCompletedSetter(
    private val completed: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(
        p1: MutablePreferences,
    ) {
        return p1.set(onboardingCompletedKey, completed)
    }
}
