/*
 * Starts two collectors that run only while the activity is at least started. Each is launched on
 * its own so neither blocks the other. The first watches appBarTooltipVisible and, on each true
 * value, runs the Play in-app review flow, then tells the shared view model that the review was
 * launched. The second keeps the mini-player tooltip in step with showMiniPlayerTooltip. It uses
 * activeTooltips as the shared record of which balloons are on screen.
 */
package app.main

import androidx.lifecycle.whenStarted
import app.player.PlayerViewModel
import com.skydoves.balloon.OnBalloonDismissListener
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import nl.rd.ui.main.MainActivity
import nl.rd.ui.tooltip.TooltipInfo
import timber.log.Timber

internal suspend fun MainActivity.initObserverCoroutine() {
    whenStarted {
        launch {
            val viewModel = sharedViewModel
            viewModel.appBarTooltipVisible.collect { requestReview ->
                if (requestReview) {
                    try {
                        val reviewManager = ReviewManagerFactory.create(this@initObserverCoroutine)
                        // Both review steps are awaited in order, since launching needs the
                        // ReviewInfo; a ReviewException from either step skips reviewLaunched and
                        // is only logged.
                        val reviewInfo = reviewManager.requestReviewFlow().await()
                        reviewManager.launchReviewFlow(this@initObserverCoroutine, reviewInfo).await()
                        viewModel.reviewLaunched()
                    } catch (e: ReviewException) {
                        Timber.e(e, "Error when requesting review")
                    }
                }
            }
        }
        launch {
            val viewModel = miniPlayerViewModel
            viewModel.showMiniPlayerTooltip.collect { visible ->
                val info = TooltipInfo.MiniPlayerTooltip
                val balloon = activeTooltips[info]
                if (visible) {
                    // Skipping when a balloon is already recorded keeps a repeated true value from
                    // showing a second copy.
                    if (balloon == null) {
                        showTooltip(info)
                    }
                } else {
                    if (balloon != null) {
                        // The dismiss listener is cleared before dismissing, so this dismiss does
                        // not run it; the map entry is removed even when no balloon was recorded.
                        balloon.setOnBalloonDismissListener(null as OnBalloonDismissListener?)
                    }
                    if (balloon != null) {
                        balloon.dismiss()
                    }
                    activeTooltips.remove(info)
                }
            }
        }
    }
}
