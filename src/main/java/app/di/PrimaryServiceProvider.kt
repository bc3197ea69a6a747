package app.di

import app.service.PrimaryService
import app.di4.a_2

class PrimaryServiceProvider(
    private val koinHolder: a_2
) : Function0<PrimaryService?> {
    /**
     * Resolves lazily on each call, so the container must be started before the first invocation.
     */
    override fun invoke(): PrimaryService? {
        return koinHolder.koin.a.a().a<PrimaryService>(null, PrimaryService::class, null)
    }
}
