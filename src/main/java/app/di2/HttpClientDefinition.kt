/*
 * Koin definition that builds the Retrofit instance, using the scope's Moshi for JSON conversion
 * and the OkHttpClient registered under "newspaper_http_client".
 */
package app.di2

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import retrofit2.Retrofit

import org.koin.core.qualifier.StringQualifier

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.converter.moshi.MoshiConverterFactory

class HttpClientDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return Retrofit.Builder()
        .addConverterFactory(
            MoshiConverterFactory.create(p1.get<Moshi>())
        )
        .baseUrl("http://127.0.0.1")
        .client(p1.get<OkHttpClient>(StringQualifier("newspaper_http_client")))
        .build()
  }

  companion object {

    @JvmField
    val instance = HttpClientDefinition()
  }
}
