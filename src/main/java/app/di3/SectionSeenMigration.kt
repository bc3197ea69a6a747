/*
 * DataStore preferences migration that removes the two section-seen boolean flags for video and
 * podcast. DataStore calls shouldMigrate first and runs migrate only when it returns true, so this
 * does work only while either key is still stored.
 */
package app.di3

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SectionSeenMigration : DataMigration<Preferences> {
    val videoSectionSeenKey = booleanPreferencesKey("preference_video_section_seen")
    val podcastSectionSeenKey = booleanPreferencesKey("preference_podcast_section_seen")

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        return currentData.contains(videoSectionSeenKey) || currentData.contains(podcastSectionSeenKey)
    }

    /**
     * Copies into a mutable form, removes both keys while keeping every other preference, and
     * returns an immutable snapshot.
     */
    override suspend fun migrate(currentData: Preferences) = currentData.toMutablePreferences().apply {
        remove(videoSectionSeenKey)
        remove(podcastSectionSeenKey)
    }.toPreferences()

    /**
     * Nothing is held that needs releasing after the migration.
     */
    override suspend fun cleanUp() = Unit
}
