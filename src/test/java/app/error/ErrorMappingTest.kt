/*
 * Checks how Retrofit HTTP errors become app errors. toDtoError reads the JSON error body's code
 * and message, and a 404 with a body that isn't JSON still counts as not found. mapException gives
 * code 5 for a 401 and UNKNOWN_ERROR for a network IOException.
 */
package app.error

import android.app.Application
import nl.rd.model.exception.BusinessException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingTest {

    /**
     * Response.error accepts only codes of 400 and up. The body is labelled as JSON whatever it
     * contains, which lets the 404 case feed in text that isn't JSON.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun apiErrorBodyIsRead() {
        val error = httpError(401, """{"errorCode":"UNVERIFIED_ACCOUNT","message":"verify","status":401}""").toDtoError()
        assertTrue(error.unverifiedAccount)
        assertEquals("verify", error.message)
        assertTrue(httpError(404, "not json").toDtoError().notFound)
    }

    @Test
    fun unauthorizedAsksForLoginAndNoNetworkIsUnknown() {
        assertEquals(5, mapException(httpError(401, "{}")).errorCode)
        assertEquals(BusinessException.UNKNOWN_ERROR, mapException(IOException("no network")).errorCode)
    }
}
