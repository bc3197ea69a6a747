/*
 * Retrofit service that sends a GET to a caller-supplied absolute URL. Because of @Streaming the
 * body is not buffered, so the caller must read and close it.
 */
package app.net.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloader {

    @GET
    @Streaming
    suspend fun download(@Url fileUrl: String): ResponseBody
}
