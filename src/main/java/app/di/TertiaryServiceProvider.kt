/*
 * Resolves the MeteredStateSource from the held Koin application on every call, so the lookup
 * waits until it is needed.
 */
package app.di

import app.net.MeteredStateSource
import org.koin.core.KoinApplication

class TertiaryServiceProvider(private val koinHolder: KoinApplication) : Function0<MeteredStateSource?> {
    override fun invoke(): MeteredStateSource? {
        return koinHolder.koin.get<MeteredStateSource>()
    }
}
