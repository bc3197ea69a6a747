/*
 * Stores reader settings in SharedPreferences, running each read and write on the given
 * dispatcher. The auto-deletion strategy and font scale flows first give each collector the stored
 * value through onStart, then every value passed to their setter, because the setter commits the
 * value and then emits it into a shared flow. The navigation buttons and fullscreen flows only
 * give the stored value once, when collection starts. Frame contour visibility has only suspend
 * get and set calls.
 */
package app.pagedata

import android.content.SharedPreferences
import app.data.NewspaperPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

class PreferencesStore(private val preferences: SharedPreferences, private val ioDispatcher: CoroutineDispatcher) : NewspaperPreferences {

    // Manually triggered update flows
    private val autoDeletionStrategyUpdates = MutableSharedFlow<AutoDeletionStrategy>()
    /**
     * These flows have no replay or buffer, so a value emitted while nobody collects is dropped;
     * later collectors read it from preferences instead.
     */
    private val fontScaleUpdates = MutableSharedFlow<Int>()

    // Initial values
    private val autoDeletionStrategy = autoDeletionStrategyUpdates.onStart { emit(getAutoDeletionStrategy()) }
    /**
     * If the key was never written, the scale starts at 100.
     */
    private val fontScale = fontScaleUpdates.onStart { emit(withContext(ioDispatcher) { preferences.getInt(PREF_FONT_SCALE, 100) }) }

    // These flow are static (and cold).
    private val areNavigationButtonsEnabled = MutableSharedFlow<Boolean>().onStart {
        emit(withContext(ioDispatcher) { preferences.getBoolean(PREF_NAVIGATION_BUTTONS, false) })
    }
    /**
     * Nothing ever emits into this inline shared flow, so after the stored value (true when unset)
     * the collector just suspends.
     */
    private val isFullscreenOptionEnabled = MutableSharedFlow<Boolean>().onStart {
        emit(withContext(ioDispatcher) { preferences.getBoolean(PREF_FULLSCREEN_OPTION_ENABLED, true) })
    }

    override fun getAutoDeletionStrategyFlow(): Flow<AutoDeletionStrategy> = autoDeletionStrategy

    override suspend fun getAutoDeletionStrategy(): AutoDeletionStrategy {
        // valueOf throws if the stored string is not the name of an AutoDeletionStrategy constant.
        return withContext(ioDispatcher) { AutoDeletionStrategy.valueOf(preferences.getString(PREF_AUTO_DELETION_STRATEGY, AutoDeletionStrategy.default.name)!!) }
    }

    override suspend fun setAutoDeletionStrategy(autoDeletionStrategy: AutoDeletionStrategy) {
        withContext(ioDispatcher) {
            with(preferences.edit()) {
                putString(PREF_AUTO_DELETION_STRATEGY, autoDeletionStrategy.name)
                // commit writes synchronously, and the emit comes after it, so a collector that
                // starts afterwards reads the new value in onStart.
                commit()
            }
            // emit suspends until every current collector has received the value.
            autoDeletionStrategyUpdates.emit(autoDeletionStrategy)
        }
    }

    override suspend fun areFramesContourEnabled(): Boolean {
        return withContext(ioDispatcher) { preferences.getBoolean(PREF_FRAME_VISIBLE, false) }
    }

    override suspend fun setFramesContourEnabled(enabled: Boolean) {
        withContext(ioDispatcher) {
            with(preferences.edit()) {
                putBoolean(PREF_FRAME_VISIBLE, enabled)
                commit()
            }
        }
    }

    override fun getFontScaleFlow() = fontScale

    override suspend fun setFontScale(fontScale: Int) {
        withContext(ioDispatcher) {
            with(preferences.edit()) {
                putInt(PREF_FONT_SCALE, fontScale)
                commit()
            }
            // Emits in the same order as the strategy setter: commit first, then notify
            // collectors.
            fontScaleUpdates.emit(fontScale)
        }
    }

    override fun getNavigationButtonsEnabledFlow() = areNavigationButtonsEnabled

    override suspend fun setShowNavigationButtonsEnabled(enabled: Boolean) {
        withContext(ioDispatcher) {
            with(preferences.edit()) {
                putBoolean(PREF_NAVIGATION_BUTTONS, enabled)
                // Nothing is emitted here, so the navigation buttons flow shows this value only
                // when it is collected again.
                commit()
            }
        }
    }

    override fun getFullscreenOptionEnabledFlow() = isFullscreenOptionEnabled

    /**
     * Renaming a key loses access to values already stored under the old key.
     */
    private companion object {
        const val PREF_FRAME_VISIBLE = "preference_frame_visible"
        const val PREF_FONT_SCALE = "preference_font_scale"
        const val PREF_NAVIGATION_BUTTONS = "preference_navigation_buttons"
        const val PREF_FULLSCREEN_OPTION_ENABLED = "preference_fullscreen_option_enabled"
        const val PREF_AUTO_DELETION_STRATEGY = "preference_auto_deletion_strategy"
    }
}
