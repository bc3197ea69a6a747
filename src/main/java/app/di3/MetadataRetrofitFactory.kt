/*
 * Builds a new Moshi, not derived from any scoped instance, that knows ContentAdapter and
 * DtoArticleCategoryAdapter. The scope and the parameters are ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi
import app.json.ContentAdapter
import nl.rd.api.dto.adapters.DtoArticleCategoryAdapter

object MetadataRetrofitFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder): Moshi {
        return Moshi.Builder()
            .add(ContentAdapter())
            .add(DtoArticleCategoryAdapter)
            .build()
    }
}
