/*
 * Runs UserRepositoryImpl against in-test account and user-data APIs, with the real token storage
 * on SharedPreferences and the real UserStorage on a DataStore file. Login returns an account with
 * token t1, the authorizations list the "app" subscription with code A1, and a token refresh
 * returns t2. The two nullable failure fields let a test make login or refresh throw from that
 * point on, to see how errors are mapped and what stays stored.
 */
package app.repository

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.ui.SecureTokenStorageImpl
import app.ui.UserStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.rd.api.AccountApi
import nl.rd.api.ContentFlowSource
import nl.rd.api.UserDataApi
import nl.rd.api.dto.*
import nl.rd.model.exception.BusinessException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * When set, login throws it instead of returning the account.
     */
    private var loginFailure: Throwable? = null
    /**
     * When set, refreshToken throws it, so every later sync fails.
     */
    private var refreshFailure: Throwable? = null

    private val accountApi = object : AccountApi {
        override suspend fun login(loginInfo: DtoLoginInfo): DtoAccountList {
            loginFailure?.let { throw it }
            // The one account returned echoes the email it was given and carries token t1; the
            // `!!` needs a non-null email in the login info.
            return DtoAccountList(listOf(DtoAccount("7", loginInfo.email!!, null, null, "t1", null, null, null, null, null)))
        }
        override suspend fun getAccount(email: String) = TODO()
        override suspend fun createAccount(password: String, account: DtoNewAccount) = TODO()
        override suspend fun sendPasswordResetLink(passwordReset: DtoPasswordReset) = TODO()
        override suspend fun sendVerifyEmail(email: String, verifyEmail: DtoVerifyEmail) = TODO()
    }

    private val userDataApi = object : UserDataApi {
        override suspend fun getBookmarkArticles(userId: String) = TODO()
        override suspend fun getBookmarkArticlesFull(userId: String) = TODO()
        override suspend fun saveBookmark(userId: String, articleId: Int, bookmark: DtoBookmark) = TODO()
        override suspend fun deleteBookmark(userId: String, articleId: Int) = TODO()
        // Lists "app" among the authorizations and gives it one subscriber code; the login test
        // reads these back as isAppSubscriber and code A1.
        override suspend fun getAuthorizations(userId: String) = DtoAuthorizationsWrapper(
            DtoAuthorizations(DtoRdAuthorizations(null, null, listOf("app"), null)),
            mapOf("app" to DtoSubscriberCode("A1", Date(0))),
        )
        override suspend fun refreshToken(accountInfo: DtoAccountInfo): DtoTokenInfo {
            refreshFailure?.let { throw it }
            return DtoTokenInfo("t2")
        }
    }

    private val paywalls = object : ContentFlowSource {
        // Emits nothing, so no paywall is ever offered.
        override fun getPaywall(tags: List<String>, params: Map<String, List<String>>) = emptyFlow<DtoPaywall?>()
    }

    /**
     * The authorization refresher is given the same userDataApi, so it sees the same
     * authorizations as the repository.
     */
    private val repository = UserRepositoryImpl(
        accountApi, userDataApi, paywalls,
        SecureTokenStorageImpl(context.getSharedPreferences("secure", Context.MODE_PRIVATE), Dispatchers.IO),
        UserStorage(
            PreferenceDataStoreFactory.create(
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { File(context.filesDir, "user.preferences_pb") },
            ),
            Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build(),
        ),
        UserAuthorizationRefresher(userDataApi),
    )

    /**
     * Builds the HttpException that Retrofit raises for a non-2xx reply, with the given status and
     * JSON error body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun loginIsStoredWithItsAuthorizationsAndTheTokenRefreshed() = runBlocking {
        repository.login("a@b.nl", "pw").getOrThrow()
        // The first value of observeState is the stored user, or null when none is stored.
        val user = repository.observeState().first()!!
        assertEquals("t1", user.token)
        assertTrue(user.isAppSubscriber)
        assertEquals("A1", user.subscriberCodes.single().code)

        // sync replaces the stored token with the one refreshToken returns, t1 becoming t2.
        repository.sync().getOrThrow()
        assertEquals("t2", repository.observeState().first()!!.token)

        // Without a network the refresh fails and the stored login stays.
        refreshFailure = IOException("no network")
        // An IOException from the refresh is mapped to UNKNOWN_ERROR.
        val error = repository.sync().exceptionOrNull() as BusinessException
        assertEquals(BusinessException.UNKNOWN_ERROR, error.errorCode)
        assertEquals("t2", repository.observeState().first()!!.token)

        repository.logout()
        assertNull(repository.observeState().first())
    }

    @Test
    fun unverifiedAccountLoginIsCodeTwoAndStoresNothing() = runBlocking {
        loginFailure = httpError(401, """{"errorCode":"UNVERIFIED_ACCOUNT","status":401}""")
        val error = repository.login("a@b.nl", "pw").exceptionOrNull() as BusinessException
        // A 401 whose body names UNVERIFIED_ACCOUNT maps to error code 2, and the failed login
        // leaves no user behind.
        assertEquals(2, error.errorCode)
        assertNull(repository.observeState().first())
    }
}
