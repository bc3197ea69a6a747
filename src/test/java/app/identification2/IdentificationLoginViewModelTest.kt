/*
 * Drives the login and identification view models against a stub content server started once for
 * the class. Each test builds its own Koin graph. The account and user-data services come from a
 * copy of the ksapi Retrofit aimed at this class's server, and the user repository is built by
 * hand on those services. login and identify set the fields, trigger the request and then poll the
 * main looper through await until the state settles.
 */
package app.identification2

import android.app.Application
import android.os.Looper
import app.analytics3.ErrorMessage
import app.di3.AllModules
import app.identification.IdentificationViewModel
import app.identification.identifyUser
import app.reader2.Event
import app.ui.ListUiState
import app.repository.AuthRepositoryImpl
import app.repository.UserAuthorizationRefresher
import app.repository.UserRepositoryImpl
import nl.rd.api.AccountApi
import nl.rd.api.Hosts
import nl.rd.api.UserDataApi
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.ui.auth.Identity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentificationLoginViewModelTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh graph.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(AllModules.modules)
    }.koin

    // The graph's modules keep their singletons across tests (Koin 3.1), so the ksapi Retrofit may
    // point at an earlier test's server: the services are built here on a copy aimed at this one.
    private val ksApi = koin.get<Retrofit>(named("ksapi_retrofit")).newBuilder()
        .baseUrl(Hosts.url("https://ksapi.newsdesk.example/v2/")).build()
    /**
     * Both services come from the re-aimed copy, so login and user-data calls reach this class's
     * server.
     */
    private val accountApi = ksApi.create(AccountApi::class.java)
    private val userDataApi = ksApi.create(UserDataApi::class.java)
    /**
     * Each koin.get() is resolved by the constructor parameter's type. The refresher shares the
     * same userDataApi.
     */
    private val userRepository = UserRepositoryImpl(
        accountApi, userDataApi, koin.get(), koin.get(), koin.get(), UserAuthorizationRefresher(userDataApi),
    )

    /** Runs the main looper until the value is no longer [pending]. */
    private fun <T> await(pending: (T?) -> Boolean, value: () -> T?): T? {
        // Ten-second limit. After it, the last value is returned even if still pending, so a
        // timeout shows up as a failed assert on null or Loading.
        val end = System.currentTimeMillis() + 10_000
        while (pending(value()) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // The sleep gives background requests time to finish, and idling runs whatever they
            // posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value()
    }

    private fun login(email: String, password: String): ListUiState<Unit>? {
        // A new view model for each call, so that one login's state can't leak into the next.
        val viewModel = IdentificationLoginViewModel(userRepository, AuthRepositoryImpl(accountApi), koin.get(), koin.get())
        viewModel.email.value = email
        viewModel.password.value = password
        viewModel.loginRequested()
        // Keeps waiting while the state is unset or Loading. Any Content or Error ends the wait.
        return await({ it == null || it == ListUiState.Loading }) { viewModel.loginState.value }
    }

    @Test
    fun aGoodLoginIsStoredAndAWrongPasswordShowsTheCredentialsError() {
        // The wrong password comes first, while nobody is logged in, so the isLoggedIn check after
        // it is meaningful.
        assertEquals(
            ListUiState.Error(ErrorMessage.SimpleMessageError(R.string.invalid_credential_error)),
            login("lezer@example.com", "fout"),
        )
        assertTrue(runBlocking { !userRepository.isLoggedIn() })

        assertEquals(ListUiState.Content(Unit), login("abonnee@example.com", "geheim1"))
        assertTrue(runBlocking { userRepository.isLoggedIn() })
        // Leaves the repository logged out again after the successful login.
        runBlocking { userRepository.logout() }
    }

    @Test
    fun anUnknownAddressOnTheLoginScreenOffersToRegister() {
        val state = login("nieuw@example.com", "geheim")
        // The cast throws if the state isn't an Error at all, which also fails the test.
        assertTrue((state as ListUiState.Error).error is ErrorMessage.NewUserDuringLoginError)
    }

    @Test
    fun identificationSendsAKnownAddressToLoginAndAnUnknownOneToRegister() {
        fun identify(email: String): Identity? {
            val viewModel = IdentificationViewModel(AuthRepositoryImpl(accountApi), koin.get())
            viewModel.enteredEmail.value = email
            viewModel.identifyUser()
            // The state holds an Event, so only its absence counts as pending.
            val event = await({ it == null }) { viewModel.state.value }
            var identity: Identity? = null
            // The observer is called directly on the awaited event. The cast to Content fails the
            // test if identification ended in an error.
            Event.EventObserver<ListUiState<Identity>> { identity = (it as ListUiState.Content).value }.onChanged(event!!)
            return identity
        }
        // The flag is false for a known address and true for an unknown one.
        assertEquals(Identity("abonnee@example.com", false), identify("abonnee@example.com"))
        assertEquals(Identity("nieuw@example.com", true), identify("nieuw@example.com"))
    }

    companion object {
        // One server for the class: the ksapi base URL is read once per test class loader.
        private val server = ContentServer(File("stubs/data"))

        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            // Set before any test instance builds its graph.
            System.setProperty("rd.server", server.start().url)
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("rd.server")
            // The property is cleared before the server stops, so nothing later picks up a dead
            // address.
            server.stop()
        }
    }
}
