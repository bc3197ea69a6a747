/*
 * Suspendable preferences edit that deletes the entry under UserStorage.BOOKMARKS_KEY when
 * applied.
 */
package app.ui

import androidx.datastore.preferences.core.MutablePreferences

class BookmarkIdsDeleter : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(
        p1: MutablePreferences,
    ) {
        p1.remove(UserStorage.BOOKMARKS_KEY)
    }
}
