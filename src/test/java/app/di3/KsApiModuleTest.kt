/*
 * Checks that the ksapi client adds the saved token as a bearer Authorization header. A loopback
 * HTTP server records the header of whatever request reaches it. The rd.server property points at
 * that server while the graph is built and used, and then the property is cleared and the server
 * stopped in finally.
 */
package app.di3

import android.app.Application
import app.domain.TokenStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.api.UserDataApi
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import com.google.firebase.FirebaseApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KsApiModuleTest {
    // The graph creates the push-message channels and topics at start, on Firebase's app.
    @Before
    fun firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theKsApiClientSignsRequestsWithTheStoredToken() {
        var authorization: String? = null
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                authorization = exchange.requestHeaders.getFirst("Authorization")
                // Replies 500 with no body (length -1), so the API call fails. runCatching
                // swallows that failure, because only the recorded header matters.
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
            start()
        }
        // Set before the graph is built below, and cleared in finally so that later tests don't
        // see this port.
        System.setProperty("rd.server", "http://127.0.0.1:" + server.address.port)
        try {
            val koin = koinApplication {
                androidContext(RuntimeEnvironment.getApplication())
                modules(AllModules.modules)
            }.koin
            runBlocking {
                koin.get<TokenStore>().saveToken("token-1")
                runCatching { koin.get<UserDataApi>().getAuthorizations("42") }
            }
            // Stays null, and the test fails, if no request reached the server.
            assertEquals("Bearer token-1", authorization)
        } finally {
            System.clearProperty("rd.server")
            server.stop(0)
        }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
