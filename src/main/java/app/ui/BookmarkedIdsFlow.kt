package app.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Emits the bookmarked ids stored in the preferences, or an empty set when none are stored.
 */
class BookmarkedIdsFlow(
    private val source: Flow<Preferences>,
    private val storage: UserStorage
) : Flow<Set<Int>> {

    /**
     * Each collection maps a fresh subscription to the source, so every collector re-reads
     * preferences; a missing key or a null parse yields an empty set.
     */
    override suspend fun collect(collector: FlowCollector<Set<Int>>) {
        source.map { preferences ->
            preferences[UserStorage.BOOKMARKS_KEY]?.let { storage.bookmarkAdapter.fromJson(it) }
                .orEmpty()
        }.collect(collector)
    }
}
