/*
 * Koin definition that builds PackageDaoImpl from the scope's Moshi and the IO dispatcher of
 * AppDispatchers; parameters are ignored.
 */
package app.di2

import app.reader2.AppDispatchers

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.pagedata.PackageDaoImpl

import com.squareup.moshi.Moshi

class RepositoryDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return PackageDaoImpl(p1.get<Moshi>(), p1.get<AppDispatchers>().ioDispatcher)
  }

  companion object {
    @JvmField
    val instance = RepositoryDefinition()
  }
}
