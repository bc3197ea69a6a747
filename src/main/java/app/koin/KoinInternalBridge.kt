package app.koin

import org.koin.core.KoinApplication

/**
 * Holds the newspaper reader's own Koin application, apart from the app's global one; the reader's
 * definitions (its database, repository, dispatchers, and the instances NewspaperReaderImpl loads)
 * would clash by type with the app's.
 */
object KoinInternalBridge {
    /**
     * Set by NewspaperInitializer when the process starts.
     */
    lateinit var application: KoinApplication
}
