/*
 * Looks up the WorkManager in the held Koin application each time it is invoked, without caching
 * it.
 */
package app.di

import androidx.work.WorkManager
import org.koin.core.KoinApplication

class PrimaryServiceProvider(
    private val koinHolder: KoinApplication
) : Function0<WorkManager?> {
    override fun invoke(): WorkManager? {
        return koinHolder.koin.get<WorkManager>()
    }
}
