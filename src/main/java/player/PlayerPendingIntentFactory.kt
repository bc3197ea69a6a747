/*
 * Builds the content intent that opens PlayerActivity. It reads the current media id from the
 * controller metadata, stores it as the podcastId extra and wraps the intent in an activity
 * PendingIntent.
 */
package player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import app.player.notification.MediaDescriptionAdapter
import com.google.android.exoplayer2.Player
import nl.rd.ui.player.PlayerActivity
import playerconfig.ImageLoaderProvider

/**
 * Create [PlayerActivity] selecting the current podcast
 */
class PlayerPendingIntentFactory(
    private val context: Context,
    private val controller: MediaControllerCompat,
    imageLoaderProvider: ImageLoaderProvider
) : MediaDescriptionAdapter(
    imageLoaderProvider,
    controller
) {

    override fun createCurrentContentIntent(player: Player): PendingIntent {
        val metaData = controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // Missing metadata, a missing id or a non-numeric id such as "abc" all become -1.
        val podcastId = metaData?.toIntOrNull() ?: -1
        val bundle = Bundle().also { b ->
            b.putInt("podcastId", podcastId)
        }

        val intent = Intent(context, PlayerActivity::class.java).putExtras(bundle)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and
        // replace its extras with the latest podcastId.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            flags
        )
    }
}
