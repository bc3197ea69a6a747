package ki

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import app.player2.PlaylistListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

/**
 * PinchPlayer's playback preparer: the session's prepare and play requests, passed on in a
 * shorter form. Only a media id prepares a playlist; play without one goes to onPlay.
 */
abstract class MediaSessionCallbackBase(player: PlaylistListener) : MediaSessionConnector.PlaybackPreparer {

    abstract fun onPrepareFromMediaId(extras: Bundle?, mediaId: String, playWhenReady: Boolean)
    abstract fun onPlayFromSearch(query: String)
    abstract fun onPlayFromUri(uri: Uri)
    abstract fun onCommand(player: Player, command: String)
    abstract fun onPlay()
    abstract fun onStop()

    /**
     * Only media-id prepare and play are advertised to the session's controllers.
     */
    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    /**
     * A prepare without a media id always becomes onPlay, whatever playWhenReady says.
     */
    override fun onPrepare(playWhenReady: Boolean) = onPlay()

    /**
     * The values are passed unchanged; extras move to the front so the abstract overload is
     * called, not this one.
     */
    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) =
        onPrepareFromMediaId(extras, mediaId, playWhenReady)

    /**
     * playWhenReady and extras are dropped; only the query is passed on.
     */
    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = onPlayFromSearch(query)

    /**
     * playWhenReady and extras are dropped; only the uri is passed on.
     */
    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = onPlayFromUri(uri)

    // The command is not taken here, so the connector offers it to its other receivers.
    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: android.os.ResultReceiver?): Boolean {
        onCommand(player, command)
        return false
    }
}
