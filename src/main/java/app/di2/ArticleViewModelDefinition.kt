/*
 * Koin definition for ArticlePagerViewModel that combines a caller-supplied ArticleTarget with the
 * repository, accessibility status and list filter from the scope.
 */
package app.di2

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.NewspaperRepository

import app.net.AccessibilityStatus

import app.newspaper2.ArticleTarget

import app.article.ArticleTargetListFilter

import app.ui.bindings.ArticlePagerViewModel

class ArticleViewModelDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // Destructuring reads the first injected parameter, so the caller must pass the ArticleTarget
    // first; if it is missing, resolution fails.
    val (article: ArticleTarget) = p2
    return ArticlePagerViewModel(
        p1.get<NewspaperRepository>(),
        p1.get<AccessibilityStatus>(),
        article,
        p1.get<ArticleTargetListFilter>()
    )
  }

  companion object {

    @JvmField
    val instance = ArticleViewModelDefinition()
  }
}
