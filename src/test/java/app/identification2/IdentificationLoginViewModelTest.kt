package app.identification2

import android.app.Application
import android.os.Looper
import app.analytics3.ErrorMessage
import app.di3.AllModules
import app.identification.IdentificationViewModel
import app.identification.identifyUser
import app.reader2.Event
import app.ui.ListUiState
import article.data.AppRepository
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

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(AllModules.modules)
    }.koin

    /** Runs the main looper until the value is no longer [pending]. */
    private fun <T> await(pending: (T?) -> Boolean, value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (pending(value()) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value()
    }

    private fun login(email: String, password: String): ListUiState<Unit>? {
        val viewModel = koin.get<IdentificationLoginViewModel>()
        viewModel.email.value = email
        viewModel.password.value = password
        viewModel.loginRequested()
        return await({ it == null || it == ListUiState.Loading }) { viewModel.loginState.value }
    }

    @Test
    fun aGoodLoginIsStoredAndAWrongPasswordShowsTheCredentialsError() {
        assertEquals(
            ListUiState.Error(ErrorMessage.SimpleMessageError(R.string.invalid_credential_error)),
            login("lezer@example.com", "fout"),
        )
        assertTrue(runBlocking { !koin.get<AppRepository>().isLoggedIn() })

        assertEquals(ListUiState.Content(Unit), login("abonnee@example.com", "geheim1"))
        assertTrue(runBlocking { koin.get<AppRepository>().isLoggedIn() })
    }

    @Test
    fun anUnknownAddressOnTheLoginScreenOffersToRegister() {
        val state = login("nieuw@example.com", "geheim")
        assertTrue((state as ListUiState.Error).error is ErrorMessage.NewUserDuringLoginError)
    }

    @Test
    fun identificationSendsAKnownAddressToLoginAndAnUnknownOneToRegister() {
        fun identify(email: String): Identity? {
            val viewModel = koin.get<IdentificationViewModel>()
            viewModel.enteredEmail.value = email
            viewModel.identifyUser()
            val event = await({ it == null }) { viewModel.state.value }
            var identity: Identity? = null
            Event.EventObserver<ListUiState<Identity>> { identity = (it as ListUiState.Content).value }.onChanged(event!!)
            return identity
        }
        assertEquals(Identity("abonnee@example.com", false), identify("abonnee@example.com"))
        assertEquals(Identity("nieuw@example.com", true), identify("nieuw@example.com"))
    }

    companion object {
        // One server for the class: the ksapi base URL is read once per test class loader.
        private val server = ContentServer(File("stubs/data"))

        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", server.start().url)
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("rd.server")
            server.stop()
        }
    }
}
