/*
 * Holds a Koin scope and, when invoked, reads from it the OkHttpClient registered as
 * "newspaper_http_client" and the Android context.
 */
package app.di2

import okhttp3.Call

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext

import org.koin.core.qualifier.named

import org.koin.core.scope.Scope

class BitmapCacheFactory(@JvmField val scope: Scope) : () -> Call.Factory {
  override fun invoke(): Call.Factory {
    val client = scope.get<OkHttpClient>(named("newspaper_http_client"))
    client.newBuilder()
    scope.androidContext()
    // the call factory cannot be created; this always fails
    error("Unsupported")
  }
}
