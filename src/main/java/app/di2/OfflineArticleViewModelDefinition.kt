/*
 * Koin definition for ArticleViewModel that pairs a caller-supplied ArticleTarget with the
 * repository, the app's private files directory and a position listener from the scope.
 */
package app.di2

import android.content.Context

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.NewspaperRepository

import app.reader3.PositionListener

import app.newspaper2.ArticleTarget

import app.ui.bindings.ArticleViewModel

class OfflineArticleViewModelDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // The ArticleTarget must be the first injected parameter, or resolution fails.
    val (article: ArticleTarget) = p2
    return ArticleViewModel(
        p1.get<NewspaperRepository>(),
        article,
        p1.get<Context>().filesDir,
        p1.get<PositionListener>()
    )
  }

  companion object {

    @JvmField
    val instance = OfflineArticleViewModelDefinition()
  }
}
