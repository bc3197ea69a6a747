/*
 * Runs the network step of an interceptor chain. It writes the request headers through the
 * exchange's codec, sends the body when there is one (honouring Expect: 100-continue) and finishes
 * the request. It then reads the response headers and attaches a body. A send IOException is held
 * back when exchange.f is true, so that the response is still read.
 */
package app.network

import al.b0
import al.s_2
import androidx.activity.r_2
import bl.b_2
import com.google.android.gms.internal.cast.k0_2
import java.io.IOException
import java.net.ProtocolException

/**
 * forWebSocket only affects how a 101 response gets its body.
 */
internal class NetworkCallInterceptor(private val forWebSocket: Boolean) : s_2 {


  @Throws(IOException::class)
  override fun a(chain: RealInterceptorChain): b0 {
    val exchange = chain.exchange!!
    val codec = exchange.d
    val connection = exchange.g
    val call = exchange.a
    val request = chain.request
    val requestBody = request.d

    // Taken before the headers are written and stamped on every response built below, alongside
    // the time that response was built.
    val callStart = System.currentTimeMillis()

      var responseBuilder: b0.a_2? = null
      var sendRequestException: IOException? = null
      try {
        try {
          codec.writeRequestHeaders(request)
        } catch (e: IOException) {
          exchange.d(e)
          throw e
        }

        // The body is written only when this check on the request's b value passes and a body
        // exists; otherwise the send path goes straight to finishing the request.
        if (k0_2.d(request.b) && requestBody != null) {
          // Check for 100-continue
          if ("100-continue".equals(request.c.f("Expect"), ignoreCase = true)) {
            try {
              // Headers are flushed first so they reach the server before its answer is awaited.
              codec.flushRequest()
            } catch (e: IOException) {
              exchange.d(e)
              throw e
            }
            responseBuilder = exchange.c(true)
          }

          // A null builder means no early response was read, so the body is streamed using its own
          // content length; a non-null builder skips writing the body.
          if (responseBuilder == null) {
            // Write the request body if the "Expect: 100-continue" expectation was met.
            exchange.e = false
            val contentLength = request.d!!.a()
            val rawRequestBody = codec.createRequestBody(request, contentLength)
            val bufferedRequestBody = r_2.p0(exchange.a_2(rawRequestBody, contentLength))
            requestBody.c(bufferedRequestBody)
            bufferedRequestBody.close()
          } else {
            call.i(exchange, true, false, null)
            if (connection.g == null) {
              codec.connection().l()
            }
          }
        } else {
          call.i(exchange, true, false, null)
        }
        try {
          codec.finishRequest()
        } catch (e: IOException) {
          exchange.d(e)
          throw e
        }
      } catch (e: IOException) {
        if (e is hl.a_2) {
          throw e
        }
        // If exchange.f is false the failure ends the call; otherwise it is kept and rethrown only
        // if reading the response also fails.
        if (!exchange.f) {
          throw e
        }
        sendRequestException = e
      }

      try {
        // Read the response.
        if (responseBuilder == null) {
          // A builder already obtained during the 100-continue wait is reused instead of reading
          // the headers again.
          responseBuilder = exchange.c(false)!!
        }

        responseBuilder.a = request
        responseBuilder.e = connection.e
        responseBuilder.k = callStart
        responseBuilder.l = System.currentTimeMillis()
        var response: b0 = responseBuilder.a()
        var code = response.d
        // Example: a 103 response is dropped and the headers are read once more; 101 is left out
        // of this range so that an upgrade response stays visible.
        if (code == 100 || code in 102..199) {
          // Informational response: read the actual response.
          val finalResponseBuilder = exchange.c(false)!!
          finalResponseBuilder.a = request
          finalResponseBuilder.e = connection.e
          finalResponseBuilder.k = callStart
          finalResponseBuilder.l = System.currentTimeMillis()
          response = finalResponseBuilder.a()
          code = response.d
        }
        response = if (forWebSocket && code == 101) {
          // Connection is upgrading, but we need to ensure interceptors see a
          // non-null response body.
          val upgradeBuilder = b0.a_2(response)
          upgradeBuilder.g = b_2.c
          upgradeBuilder.a()
        } else {
          val bodyBuilder = b0.a_2(response)
          bodyBuilder.g = exchange.b(response)
          bodyBuilder.a()
        }

        // A Connection: close header on either the request or the response triggers the call below
        // on the codec's connection.
        if (
          "close".equals(response.a.c.f("Connection"), ignoreCase = true) ||
          "close".equals(b0.c(response, "Connection"), ignoreCase = true)
        ) {
          codec.connection().l()
        }

        // Example: a 204 whose body reports length 0, or -1 with no body, is returned; one
        // reporting 12 throws.
        if (code != 204 && code != 205) {
          return response
        }
        val body = response.g
        val contentLength: Long = body?.a() ?: -1L
        if (contentLength <= 0L) {
          return response
        }
        throw ProtocolException(
          "HTTP $code had non-zero Content-Length: ${body?.a()}")
      } catch (e: IOException) {
        // The send failure takes precedence, and the read failure is attached to it as suppressed.
        if (sendRequestException != null) {
          sendRequestException.addSuppressed(e)
          throw sendRequestException
        }
        throw e
      }

  }


}
