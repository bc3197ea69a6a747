/*
 * Creates an ArticleListViewModel from the article repository and the audio player, both resolved
 * from the Koin scope by type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ArticleListViewModel

object TwoDependencyViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = ArticleListViewModel(
            articleRepository = scope.get(),
            audioPlayer = scope.get()
        )
}
