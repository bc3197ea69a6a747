package app.di

import app.net.MeteredStateSource
import app.di4.a_2

class TertiaryServiceProvider(private val koinHolder: a_2) : Function0<MeteredStateSource?> {
    /**
     * Each call queries the container again; nothing is stored between calls.
     */
    override fun invoke(): MeteredStateSource? {
        return koinHolder.koin.a.a().a<MeteredStateSource>(null, MeteredStateSource::class, null)
    }
}
