package nl.selsaren.newspaperreader.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AppComponent
import org.koin.core.component.inject
import app.net.NewspaperRepository

/**
 * Worker that clears the newspaper cache once executed.
 */
class AutoDeletionWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), AppComponent {
    /**
     * Resolved lazily through Koin, so the module set must be started before doWork runs.
     */
    private val cleaner: NewspaperRepository by inject()

    /**
     * Clears the cache of [NewspaperRepository]
     * @return Always returns Result.success()
     */
    override suspend fun doWork(): Result {
        // A failure here is not caught, so an exception fails the work rather than returning a
        // result.
        cleaner.clearCache()
        return Result.success()
    }
}
