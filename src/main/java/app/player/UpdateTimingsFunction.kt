/*
 * Bound update that copies the elapsed and remaining strings from PodcastTimings into the two time
 * text views.
 */
package app.player

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.rd.ui.player.PlayerFragment

class UpdateTimingsFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "updateTimings", "updateTimings(Lnl/rd/ui/player/PodcastTimings;)V", 0), Function1<PodcastTimings, Unit> {
    override fun invoke(timings: PodcastTimings) {
        val binding = (this.receiver as PlayerFragment).binding
        binding.timeElapsed.text = timings.timeElapsed
        binding.timeRemaining.text = timings.timeRemaining
    }
}
