/*
 * Creates an ArticleDetailViewModel. The article id is the first value passed at injection time,
 * while the repository, tag API and audio player come from the scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.rd.ui.article.ArticleDetailViewModel

object IntParameterViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = ArticleDetailViewModel(
            articleId = parameters.component1(),
            articleRepository = scope.get(),
            tagApi = scope.get(),
            audioPlayer = scope.get()
        )
}
