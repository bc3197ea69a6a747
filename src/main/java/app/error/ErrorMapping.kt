package app.error

import com.squareup.moshi.Moshi
import nl.rd.api.dto.DtoError
import nl.rd.model.exception.BusinessException
import retrofit2.HttpException

/**
 * One adapter serves the whole file, since Moshi adapters can be reused across threads.
 */
private val errorAdapter = Moshi.Builder().build().adapter(DtoError::class.java)

/**
 * The error the API sent: the JSON body of an HTTP error, or, when there is none (no network, a
 * body that is not JSON), one with the HTTP status, if any, and the exception's message.
 */
internal fun Throwable.toDtoError(): DtoError {
    // string() consumes the error body, so it can be read only once.
    val body = (this as? HttpException)?.response()?.errorBody()?.string()
    // Malformed JSON or a null parse falls back to the status, or to -1 when there is no HTTP
    // response.
    return body?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }
        ?: DtoError(message = message, status = (this as? HttpException)?.code() ?: -1)
}

/**
 * Turns a failed call into the BusinessException that callers branch on: a 401 means the user
 * must log in (code 5); any other failure, a lost network included, is UNKNOWN_ERROR.
 */
fun mapException(throwable: Throwable): BusinessException = when {
    throwable is BusinessException -> throwable
    throwable is HttpException && throwable.code() == 401 -> BusinessException(5, throwable.message())
    else -> BusinessException(message = throwable.message)
}
