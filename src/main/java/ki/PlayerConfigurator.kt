package ki

import android.content.Context
import config.PlayerConfig

/**
 * The host's PlayerModule: the class that the manifest's "PlayerModule" meta-data names.
 * PlayerStreamService makes it when it starts and lets it fill in the settings.
 */
interface PlayerConfigurator {
    /**
     * The settings go into the given builder; the method returns nothing.
     */
    fun applyOptions(context: Context, builder: PlayerConfig.Builder)
}
