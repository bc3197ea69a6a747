package app.di

import app.net.NewspaperRepository
import app.di4.a_2

class SecondaryServiceProvider(private val koinHolder: a_2) : Function0<NewspaperRepository?> {
    /**
     * Looked up on every call rather than cached; the container must already hold a binding.
     */
    override fun invoke(): NewspaperRepository? {
        return koinHolder.koin.a.a().a<NewspaperRepository>(null, NewspaperRepository::class, null)
    }
}
