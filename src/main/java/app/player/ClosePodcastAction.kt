/*
 * Zero-argument callback that makes the player of the activity's session view model load the
 * podcast index it was built with.
 */
package app.player

import kotlin.jvm.internal.Lambda
import nl.rd.ui.player.PlayerActivity

class ClosePodcastAction(private val activity: PlayerActivity, private val podcastIndex: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val pm = activity.sessionViewModel
        pm.player.load(podcastIndex)
    }
}
