package nl.rd.stub

import app.di3.AllModules
import com.google.firebase.FirebaseApp
import nl.rd.AppTest
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment

/**
 * The server stand-in on a free port and the app's graph (AllModules) pointed at it by the
 * `rd.server` setting; close() stops both.
 */
class ServerGraph {
    /**
     * Property initializers run in order, so the server is started before koin below reads its
     * URL.
     */
    val server = ContentServer(File("stubs/data")).start()

    val koin = run {
        // Set before the modules are built, since the graph finds the server through this setting.
        System.setProperty("rd.server", server.url)
        // The graph creates the push-message topics at start: on Firebase, and the user's token store.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        AppTest.installKeyStore()
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
    }

    fun close() {
        // AllModules' singles (the Retrofits with this server's URL) live in its module objects
        // until the Koin application that made them closes.
        koin.close()
        // The setting is cleared once the graph is closed, so a later graph can't pick up this
        // server's port.
        System.clearProperty("rd.server")
        server.stop()
    }
}
