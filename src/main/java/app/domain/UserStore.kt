package app.domain

import kotlinx.coroutines.flow.Flow
import nl.rd.data.dto.UserPersistence

/**
 * userFlow and loadUser yield null when no user is saved, for example after deleteUser.
 */
interface UserStore {
    val userFlow: Flow<UserPersistence?>
    suspend fun loadUser(): UserPersistence?
    suspend fun saveUser(user: UserPersistence)
    suspend fun deleteUser()
    suspend fun saveFavoriteIds(ids: Set<Int>)
    /**
     * Null when no user is stored.
     */
    suspend fun getSettings(): UserPersistence.UserSettings?
}
