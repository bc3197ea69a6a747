/*
 * Resolves the NewspaperRepository from the held Koin application on every call, so the lookup
 * waits until it is needed.
 */
package app.di

import app.net.NewspaperRepository
import org.koin.core.KoinApplication

class SecondaryServiceProvider(private val koinHolder: KoinApplication) : Function0<NewspaperRepository?> {
    override fun invoke(): NewspaperRepository? {
        return koinHolder.koin.get<NewspaperRepository>()
    }
}
