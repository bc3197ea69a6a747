/*
 * Koin definition that turns the scope's Retrofit instance into a FileDownloader implementation.
 */
package app.di2

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.download.FileDownloader

import retrofit2.Retrofit

class ApiServiceDefinition :
    Function2<Scope, ParametersHolder, Any> {

    /**
   * Creates the API service from the Retrofit instance.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // Retrofit.create returns a proxy whose methods are built from FileDownloader's annotations,
    // using this Retrofit's base URL and converters.
    return p1.get<Retrofit>()
        .create(FileDownloader::class.java)
  }

  companion object {

    @JvmField
    val instance = ApiServiceDefinition()
  }
}
