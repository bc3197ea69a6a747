/*
 * Stores app settings in a Preferences DataStore behind the TooltipStore interface: boolean flags,
 * an article counter, a consent level with its version, a per-install UUID and one seen flag per
 * tooltip. Reads are Flows mapped from dataStore.data, most with distinctUntilChanged, or suspend
 * calls that take the current value with first(). Writes go through dataStore.edit. A Mutex
 * serializes the read-then-create step for the UUID, and the companion object holds every key,
 * with keyForFeature picking the per-tooltip one. One method skips the DataStore and asks Firebase
 * Installations for its ID instead.
 */
package app.ui

import app.analytics3.TrackingLevel
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import app.domain.TooltipStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import nl.rd.ui.tooltip.TooltipInfo
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppPreferencesImpl(private val dataStore: DataStore<Preferences>)
    : TooltipStore {

    /**
     * Used only by getUserName; other writes depend on dataStore.edit applying each block as one
     * transaction.
     */
    private val mutex = Mutex()

    override fun isTooltipShown(): Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[startOnNewspaperEnabledKey] ?: false
    }.distinctUntilChanged()

    override fun isTooltipEnabled(): Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[newspaperMeteringKey] ?: false
    }.distinctUntilChanged()


    /**
     * Turns the Firebase Task callback into a suspend call: success resumes with the installation
     * ID, and failure resumes with an Exception that wraps task.exception as its cause.
     */
    override suspend fun getLastTooltipId(): String = suspendCancellableCoroutine { cont ->
        val installations = FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations
        installations.id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                cont.resume(task.result!!)
            } else {
                cont.resumeWithException(Exception("Unable to get Installation ID", task.exception))
            }
        }
    }

    override suspend fun isOnboardingDone(): Boolean {
        // Reads the same newspaperMeteringKey flag that isTooltipEnabled emits and
        // setTooltipsEnabled writes, taking only its current value.
        return isTooltipEnabled().first()
    }

    /**
     * Writes the flag that isTooltipShown and isTooltipSeen read.
     */
    override suspend fun setOnboardingDone(value: Boolean) {
        dataStore.edit {
            it[startOnNewspaperEnabledKey] = value
        }
    }

    /**
     * Zeroes the counter that resetTooltips increments and getTooltipCountFlow emits.
     */
    override suspend fun clearTooltips() {
        dataStore.edit {
            it[loadedArticlesKey] = 0
        }
    }

    override fun getTooltipFlow(): Flow<TrackingLevel> = dataStore.data.map { preferences ->
        // The stored consent only counts when it was saved under consent version 1
        val trackingLevelSaved: Int = if (preferences[consentVersionKey] == 1) {
            preferences[consentGivenKey] ?: 0
        } else 0
        // Example: version 1 with a stored 2 gives the TrackingLevel whose value is 2. Any other
        // version, a missing value, or a number no entry matches gives NONE.
        TrackingLevel.values().firstOrNull { it.value == trackingLevelSaved }
            ?: TrackingLevel.NONE
    }.distinctUntilChanged()


    override suspend fun hasSeenTooltips(): Boolean {
        return dataStore.data.map { preferences ->
            preferences[onboardingCompletedKey] ?: false
        }.first()
    }

    override suspend fun loadTooltipState() {
        dataStore.edit {
            it[onboardingCompletedKey] = true
        }
    }

    override suspend fun getUserName(): String {
        // Held so that concurrent callers create and store only one UUID
        mutex.lock()
        return try {
            // If no UUID is stored yet, one is created and saved while the lock is still held, so
            // a caller waiting on the mutex then reads the saved value.
            dataStore.data.map { preferences ->
                preferences[uuidKey]
            }.first() ?: run {
                val uuidStr = UUID.randomUUID().toString()
                dataStore.edit {
                    it[uuidKey] = uuidStr
                }
                uuidStr
            }
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun resetTooltips() {
        dataStore.edit {
            // Because the read and the write happen inside one edit block, concurrent increments
            // are not lost; a missing counter counts as 0, so the first call stores 1.
            val loadedArticles = it[loadedArticlesKey] ?: 0
            it[loadedArticlesKey] = loadedArticles + 1
        }
    }

    override fun showTooltip(tooltipInfo: TooltipInfo): Flow<Boolean> {
        val key = keyForFeature(tooltipInfo)
        // This flow has no distinctUntilChanged, so it re-emits on every DataStore change even
        // when this flag stays the same.
        return dataStore.data.map { preferences ->
            preferences[key] ?: false
        }
    }

    override fun getTooltipCountFlow(): Flow<Int> {
        return dataStore.data.map { preferences ->
            preferences[loadedArticlesKey] ?: 0
        }.distinctUntilChanged()
    }

    override suspend fun saveTooltip(info: TooltipInfo) {
        dataStore.edit {
            it[keyForFeature(info)] = true
        }
    }

    override suspend fun setTooltipsEnabled(isEnabled: Boolean) {
        dataStore.edit {
            it[newspaperMeteringKey] = isEnabled
        }
    }

    override suspend fun updateTooltipState(newState: TrackingLevel) {
        dataStore.edit {
            it[consentGivenKey] = newState.value
            // Saving version 1 together with the level is what makes getTooltipFlow accept the
            // stored value rather than falling back to NONE.
            it[consentVersionKey] = 1
        }
    }
    override suspend fun isTooltipSeen(): Boolean {
        // Reads startOnNewspaperEnabledKey, the key that setOnboardingDone writes.
        return isTooltipShown().first()
    }

    companion object {
        internal val uuidKey = stringPreferencesKey("preference_uuid")
        val onboardingCompletedKey = booleanPreferencesKey("preference_onboarding_completed")

        private val startOnNewspaperEnabledKey = booleanPreferencesKey("preference_start_on_newspaper_enabled")

        private val newspaperSectionSeenKey = booleanPreferencesKey("preference_newspaper_section_seen")
        private val puzzlesSectionSeenKey = booleanPreferencesKey("preference_puzzles_section_seen")
        private val mediaSectionSeenKey = booleanPreferencesKey("preference_media_section_seen")
        private val playerSectionSeenKey = booleanPreferencesKey("preference_player_section_seen")

        internal val newspaperMeteringKey = booleanPreferencesKey("preference_newspaper_metering")
        private val loadedArticlesKey = intPreferencesKey("preferences_loaded_articles")

        private val consentGivenKey = intPreferencesKey("preference_consent_given")
        private val consentVersionKey = intPreferencesKey("preference_consent_version")

        /**
         * The when is used as an expression with no else, so a new TooltipInfo case fails to
         * compile until it gets its own key here.
         */
        private fun keyForFeature(info: TooltipInfo) = when (info) {
            TooltipInfo.NewsPaperTooltip -> newspaperSectionSeenKey
            TooltipInfo.PuzzlesTooltip -> puzzlesSectionSeenKey
            TooltipInfo.MediaTooltip -> mediaSectionSeenKey
            TooltipInfo.MiniPlayerTooltip -> playerSectionSeenKey
        }
    }

}
