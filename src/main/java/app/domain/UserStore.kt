package app.domain

import kotlinx.coroutines.flow.Flow
import nl.rd.data.dto.UserPersistence

/**
 * getUserFlow yields null when no user is saved, for example after deleteUser. loadUser clears
 * the stored bookmark ids.
 */
interface UserStore {
    fun getUserFlow(): Flow<UserPersistence?>
    suspend fun loadUser()
    suspend fun saveUser(user: UserPersistence)
    suspend fun deleteUser()
    suspend fun saveFavoriteIds(ids: Set<Int>)
    /**
     * Null when no user is stored.
     */
    suspend fun getFavoriteIds(): Set<Int>
}
