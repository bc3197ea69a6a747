/*
 * Exercises the app's preference stores against real files: AppPreferencesImpl and UserStorage on
 * a Preferences DataStore, SecureTokenStorageImpl on SharedPreferences, and the DataStore built by
 * PreferencesStoreDefinition, which takes over the older SharedPreferences. Each test reads back
 * through the same API it wrote with, and some write raw keys underneath it to see how stored data
 * is interpreted.
 */
package app.ui

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.analytics3.TrackingLevel
import app.di3.PreferencesStoreDefinition
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.rd.data.dto.UserPersistence
import nl.rd.ui.tooltip.TooltipInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoresTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every call opens a DataStore on the same file name, so a test calls it only once; DataStore
     * does not allow two active instances on one file in a process.
     */
    private fun dataStore() = PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { File(context.filesDir, "test.preferences_pb") },
    )

    @Test
    fun consentLevelFeaturesSeenAndUuid() = runBlocking {
        val store = dataStore()
        val preferences = AppPreferencesImpl(store)
        // With nothing stored, the level is NONE.
        assertEquals(TrackingLevel.NONE, preferences.getTooltipFlow().first())
        preferences.updateTooltipState(TrackingLevel.ANALYTIC)
        assertEquals(TrackingLevel.ANALYTIC, preferences.getTooltipFlow().first())
        // A level saved under another consent version asks again.
        store.edit { it[intPreferencesKey("preference_consent_version")] = 2 }
        assertEquals(TrackingLevel.NONE, preferences.getTooltipFlow().first())

        preferences.saveTooltip(TooltipInfo.PuzzlesTooltip)
        assertTrue(preferences.showTooltip(TooltipInfo.PuzzlesTooltip).first())
        // Saving one tooltip marks only that one; another tooltip stays unmarked.
        assertFalse(preferences.showTooltip(TooltipInfo.MediaTooltip).first())

        val uuid = preferences.getUserName()
        // The second call returns the value the first one created or read, so the identifier
        // persists instead of being made anew on each call.
        assertEquals(uuid, preferences.getUserName())
    }

    @Test
    fun loginUserAndBookmarksStoredAndCleared() = runBlocking {
        // This Moshi writes the stored user's dates as RFC 3339 strings.
        val storage = UserStorage(dataStore(), Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build())
        val user = UserPersistence("7", "a@b.nl", true, false, true, false, null, listOf("x"))
        storage.saveUser(user)
        storage.saveFavoriteIds(setOf(3, 5))
        assertEquals(user, storage.getUserFlow().first())
        assertEquals(setOf(3, 5), storage.getFavoriteIds())

        storage.deleteUser()
        // loadUser after deleteUser finds nothing, so the flow stays null and the favorite ids are
        // empty instead of 3 and 5.
        storage.loadUser()
        assertNull(storage.getUserFlow().first())
        assertEquals(emptySet<Int>(), storage.getFavoriteIds())
    }

    @Test
    fun tokenSavedReadAndCleared() = runBlocking {
        val prefs = context.getSharedPreferences("secure", Context.MODE_PRIVATE)
        val tokens = SecureTokenStorageImpl(prefs, Dispatchers.IO)
        assertNull(tokens.getTokenFlow().first())
        tokens.saveToken("t1")
        // A second instance over the same preferences reads t1, so the token is kept in the
        // preferences and not only in memory.
        assertEquals("t1", SecureTokenStorageImpl(prefs, Dispatchers.IO).getTokenFlow().first())
        tokens.clearToken()
        assertNull(tokens.getTokenFlow().first())
    }

    @Test
    fun appStoreTakesOverSharedPreferencesAndDropsOldSectionFlags() = runBlocking {
        // commit writes synchronously, so the old values are on disk before the store is built.
        context.getSharedPreferences("rd_preferences", Context.MODE_PRIVATE).edit()
            .putInt("preference_consent_given", 1).putInt("preference_consent_version", 1)
            .putBoolean("preference_video_section_seen", true).commit()
        // A private Koin application holding only the Android context and the store definition, so
        // no other part of the app's graph is started.
        val store = koinApplication {
            androidContext(context)
            modules(module { single { PreferencesStoreDefinition.invoke(this, it) } })
        }.koin.get<DataStore<Preferences>>()
        // consent given 1 under version 1 in the old file is read as FULL, and the video-section
        // flag is not carried into the new store.
        assertEquals(TrackingLevel.FULL, AppPreferencesImpl(store).getTooltipFlow().first())
        assertNull(store.data.first()[booleanPreferencesKey("preference_video_section_seen")])
    }
}
