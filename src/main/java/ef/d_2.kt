package ef

import nl.rd.app.R

/**
 * PinchPlayer's notification channel: its id and the name that the system's settings show.
 */
class d_2(val id: String, val nameResourceId: Int) {
    /**
     * One shared default instance; any other channel is made through the public constructor.
     */
    companion object {
        /**
         * The default channel.
         */
        val c = d_2("pinchplayer_playback", R.string.player_notification_channel)
    }
}
