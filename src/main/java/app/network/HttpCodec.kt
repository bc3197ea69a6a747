package app.network

import al.b0
import al.x_2
import el.e_2
import nl.f0_2
import nl.h0_2
import java.io.IOException

interface HttpCodec {
  /**
   * Returns an output stream where the request body can be streamed.
   */
  fun createRequestBody(request: x_2, contentLength: Long):f0_2

  fun reportedContentLength(response: b0): Long

  /**
   * Called once per call, after the body is written or skipped.
   */
  fun finishRequest()
  fun cancel()
  @Throws(IOException::class) fun readResponseHeaders(expectContinue: Boolean): b0.a_2?

  fun connection():e_2

  fun openResponseBody(response: b0): h0_2

  /**
   * Writes the request headers.
   */
  @Throws(IOException::class) fun writeRequestHeaders(request: x_2)

  fun flushRequest()
}
