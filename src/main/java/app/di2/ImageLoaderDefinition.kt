/*
 * Koin definition that builds a Coil ImageLoader from the scope's Context.
 */
package app.di2

import android.content.Context

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import coil.ImageLoader

class ImageLoaderDefinition : Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {

    return ImageLoader.Builder(p1.get<Context>())
        .callFactory(BitmapCacheFactory(p1))
        .build()
  }

  companion object {
    @JvmField
    val instance = ImageLoaderDefinition()
  }
}
