/*
 * Holds the player's optional settings on a mutable builder created around a Context; every
 * setting starts as null and is an unchecked var, so the last assignment wins.
 */
package config

import android.content.Context
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DataSource
import playerconfig.ImageLoaderProvider
import playerconfig.PrepareCallbackCreator
import session.PackageValidator

/**
 * PinchPlayer's settings, which PlayerStreamService collects from the host's PlayerModule. What the
 * module leaves unset, the service fills with its defaults.
 */
object PlayerConfig {
    /**
     * The Context is the only required value.
     */
    class Builder(val context: Context) {
        var imageLoader: ImageLoaderProvider? = null
        var playbackPreparerFactory: PrepareCallbackCreator? = null
        var userAgent: String? = null
        var dataSourceFactory: DataSource.Factory? = null
        var notificationOptions: wb.a_2? = null
        var notificationChannel: ef.d_2? = null
        var mediaItemsSource: androidx.lifecycle.p? = null
        var packageValidator: PackageValidator? = null
        var queueNavigatorFactory: androidx.activity.p? = null
        var customActionProviders: List<MediaSessionConnector.CustomActionProvider>? = null
        /**
         * Null here leaves the seek increments unset; a SeekConfig built without arguments carries
         * ExoPlayer's default increments.
         */
        var seekConfig: SeekConfig? = null
    }
}
