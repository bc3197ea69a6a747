/*
 * Builds a TagTeaserListViewModel from the first caller-supplied parameter and two dependencies
 * resolved by type from the scope.
 */
package app.di3

import app.tag.TagTeaserListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SectionViewModelDefinition : Function2<Scope, ParametersHolder, TagTeaserListViewModel> {
    /**
     * Resolution fails when that parameter is missing or has the wrong type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagTeaserListViewModel =
        TagTeaserListViewModel(parameters.component1(), scope.get(), scope.get())
}
