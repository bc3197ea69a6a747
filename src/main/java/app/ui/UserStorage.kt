/*
 * Persists a user and a set of bookmarked ids as JSON strings in a preferences DataStore, under
 * two string keys. Moshi adapters built at construction turn objects into JSON and back. Writes go
 * through dataStore.edit, and reads map the DataStore's data flow. getUserFlow hands out one
 * shared decoded flow, while getFavoriteIds takes the first value of BookmarkedIdsFlow, which
 * reuses this class's bookmark adapter and key.
 */
package app.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import app.domain.UserStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import nl.rd.data.dto.UserPersistence

class UserStorage(
    private val dataStore: DataStore<Preferences>,
    jsonAdapterFactory: Moshi
) : UserStore {

    private val userAdapter = jsonAdapterFactory.adapter(UserPersistence::class.java)
    /**
     * Public because BookmarkedIdsFlow decodes with it; the parameterized type has boxed Integer
     * elements so Moshi can build a set of ints.
     */
    val bookmarkAdapter: JsonAdapter<Set<Int>> = jsonAdapterFactory.adapter(
        Types.newParameterizedType(
            MutableSet::class.java,
            Int::class.javaObjectType
        )
    )

    /**
     * A missing user key maps to null, and distinctUntilChanged skips emissions where the decoded
     * user compares equal to the last one, such as after a bookmark write.
     */
    private val userFlow: Flow<UserPersistence?> = dataStore.data.map { preferences ->
        preferences[USER_KEY]?.let { userAdapter.fromJson(it) }
    }.distinctUntilChanged()

    override fun getUserFlow(): Flow<UserPersistence?> = userFlow

    override suspend fun loadUser() {
        dataStore.edit(BookmarkIdsDeleter())
    }

    override suspend fun saveFavoriteIds(ids: Set<Int>) {
        // Replaces the whole stored set; an empty set is written as an empty JSON array rather
        // than removing the key.
        dataStore.edit { preferences ->
            preferences[BOOKMARKS_KEY] = bookmarkAdapter.toJson(ids)
        }
    }

    override suspend fun getFavoriteIds(): Set<Int> {
        // Suspends until the DataStore emits once; yields an empty set when nothing is stored.
        return BookmarkedIdsFlow(dataStore.data, this).first()
    }

    override suspend fun saveUser(user: UserPersistence) {
        dataStore.edit { preferences ->
            preferences[USER_KEY] = userAdapter.toJson(user)
        }
    }

    override suspend fun deleteUser() {
        // Removes only the user entry; stored bookmarks stay.
        dataStore.edit { preferences ->
            preferences.remove(USER_KEY)
        }
    }

    /**
     * These names are the persisted keys, so renaming one leaves existing stored data unread.
     */
    companion object {
        val USER_KEY = stringKey("preference_user")
        val BOOKMARKS_KEY = stringKey("preference_bookmarks")
    }
}
