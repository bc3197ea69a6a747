/*
 * Koin definition that resolves the NewspaperDatabase and returns its issue DAO, so the DAO
 * belongs to whichever database instance the scope supplies.
 */
package app.di2

import nl.selsaren.newspaperreader.data.NewspaperDatabase

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

class DaoDefinition : Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {

    return p1.get<NewspaperDatabase>()
        .getIssueDao()
  }

  companion object {
    @JvmField
    val instance = DaoDefinition()
  }
}
