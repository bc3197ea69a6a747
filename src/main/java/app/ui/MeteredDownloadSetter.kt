/*
 * Suspendable preferences edit that writes the given flag under newspaperMeteringKey, overwriting
 * any prior value.
 */
package app.ui

import androidx.datastore.preferences.core.MutablePreferences
import app.ui.AppPreferencesImpl.Companion.newspaperMeteringKey

class MeteredDownloadSetter(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(
        p1: MutablePreferences,
    ) = p1.set(newspaperMeteringKey, enabled)
}
