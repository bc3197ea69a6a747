/*
 * When invoked, plays or pauses the toggle's podcast on the player model, passing its article id
 * and premium flag.
 */
package app.feed

import app.player.PlayerViewModel

class TogglePodcastCallback(
	private val repository: PlayerViewModel,
	private val toggle: TogglePodcast
) : () -> Unit {
	override fun invoke() {
		with(toggle) {
			repository.playOrPausePodcast(articleId, isPremium)
		}
	}
}
