/*
 * Fills in a player configuration builder with objects resolved from the Koin container and with
 * locally built factories, and exposes a lazily computed pixel size. applyOptions resolves an
 * ImageRequestBuilder and a DataSource.Factory through getKoin(), and it overwrites four
 * properties on the builder passed in each time it is called.
 */
package nl.rd.di.player

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import g6.DefaultRenderersFactory
import component.ImageRequestBuilder
import config.PlayerConfig.Builder as PlayerConfig
import ki.PlayerConfigurator
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent
import com.google.android.exoplayer2.upstream.DataSource
import player.DefaultTrackSelectorFactory
import player.PrepareCallbackFactory

class RdPlayerModule : PlayerConfigurator, KoinComponent {

    override fun applyOptions(context: Context, config: PlayerConfig) {
        // Koin throws if no ImageRequestBuilder definition is registered, so applyOptions fails
        // before it assigns anything.
        val imageRequestBuilder: ImageRequestBuilder = getKoin().get()
        config.imageLoader =
            DefaultRenderersFactory(
                context,
                Ref.ObjectRef(),
                imageRequestBuilder,
            )

        config.playbackPreparerFactory = PrepareCallbackFactory

        config.notificationOptions =
            DefaultTrackSelectorFactory(context)

        // Resolved by class with no qualifier and no parameters, so the unqualified
        // DataSource.Factory definition is the one used.
        config.dataSourceFactory =
            getKoin().get(
                DataSource.Factory::class,
                null,
                null,
            )
    }

    companion object {
        const val DP_VALUE_TO_DP_SIZE = 128

        // 128dp converted to pixels, computed once on first access
        val playerModule =
            lazy {
                // Uses the system display metrics rather than a context's, and toInt truncates any
                // fraction: density 2.0 gives 256, and density 1.33 gives 170.24, which becomes
                // 170.
                val sizeInPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DP_VALUE_TO_DP_SIZE.toFloat(),
                        Resources.getSystem().displayMetrics,
                    ).toInt()
                sizeInPx
            }
    }
}
