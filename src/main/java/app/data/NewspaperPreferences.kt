package app.data

import kotlinx.coroutines.flow.Flow
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

/**
 * The e-paper reader's settings (newspaper_preferences.pref): auto-deletion strategy, frame
 * contours, font scale, navigation buttons and the fullscreen option. PreferencesStore keeps them.
 */
interface NewspaperPreferences {
    fun getAutoDeletionStrategyFlow(): Flow<AutoDeletionStrategy>
    suspend fun getAutoDeletionStrategy(): AutoDeletionStrategy
    suspend fun setAutoDeletionStrategy(autoDeletionStrategy: AutoDeletionStrategy)
    /**
     * Frame contours have no flow, so callers read the current value once.
     */
    suspend fun areFramesContourEnabled(): Boolean
    suspend fun setFramesContourEnabled(enabled: Boolean)
    fun getFontScaleFlow(): Flow<Int>
    suspend fun setFontScale(fontScale: Int)
    fun getNavigationButtonsEnabledFlow(): Flow<Boolean>
    suspend fun setShowNavigationButtonsEnabled(enabled: Boolean)
    /**
     * The fullscreen option is only read here, as the interface has no setter for it.
     */
    fun getFullscreenOptionEnabledFlow(): Flow<Boolean>
}
