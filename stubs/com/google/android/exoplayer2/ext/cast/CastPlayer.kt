// Stands in for ExoPlayer's cast extension (com.google.android.exoplayer:extension-cast), which no
// registry here serves: a CastPlayer that never has a cast session, so PlayerStreamService stays on
// its ExoPlayer, and the options provider that the manifest names for the Cast framework.
package com.google.android.exoplayer2.ext.cast

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

interface MediaItemConverter

class DefaultMediaItemConverter : MediaItemConverter

interface SessionAvailabilityListener {
    fun onCastSessionAvailable()
    fun onCastSessionUnavailable()
}

class CastPlayer(castContext: CastContext, mediaItemConverter: MediaItemConverter) : SimpleBasePlayer(Looper.getMainLooper()) {
    val isCastSessionAvailable = false

    /**
     * The listener is dropped and never called; the real CastPlayer reports session changes to it.
     */
    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) = Unit

    // No commands are available, so the player's calls are ignored.
    override fun getState(): State = State.Builder().build()
}

class DefaultCastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
