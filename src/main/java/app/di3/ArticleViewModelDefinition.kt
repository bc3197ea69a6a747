/*
 * Builds an ArticleDetailViewModel from the first caller-supplied parameter plus five further
 * dependencies, each resolved by type from the scope.
 */
package app.di3

import kotlin.jvm.functions.Function2
import nl.rd.ui.article.ArticleDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleViewModelDefinition : Function2<Scope, ParametersHolder, ArticleDetailViewModel> {
    /**
     * Only component1 is read, so any extra parameters the caller passes are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleDetailViewModel =
        ArticleDetailViewModel(parameters.component1(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
