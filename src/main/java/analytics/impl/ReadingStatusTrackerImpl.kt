/*
 * Forwards reader position changes to analytics. A page position is reported only after it has
 * held for five seconds, and any other position is reported at once.
 */
package analytics.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.reader3.PositionListener
import app.reader3.ReaderPosition
import repository.Analytics2 as Analytics

class ReadingStatusTrackerImpl(
    private val coroutineScope: CoroutineScope,
    private val analytics: Analytics
) : PositionListener {

    private var delayedJob: Job? = null

    override fun onPageChanged(status: ReaderPosition) {
        coroutineScope.launch {
            if (status is ReaderPosition.Page) {
                // Page statuses are tracked after a delay; a newer page status cancels the pending one.
                delayedJob?.cancel()
                delayedJob = coroutineScope.launch {
                    delay(5000)
                    analytics.trackReadingStatus(status)
                }
            } else {
                // A non-page status does not cancel a pending page report, so that page report may
                // still arrive after this one.
                analytics.trackReadingStatus(status)
            }
        }
    }
}
