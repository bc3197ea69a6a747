/*
 * Hands a fixed set of already-built objects to a Koin module, so later lookups return these same
 * instances instead of new ones. The class is itself a function taking a Module, so it can be
 * passed wherever a module-configuring lambda is expected, and nothing is registered until it is
 * invoked.
 */
package app.di

import app.article.ArticleTargetListFilter
import app.contract.ItemSource
import repository.Refreshable
import app.contract.Resolver
import app.contract.StateSource
import app.reader3.ErrorCallback
import app.reader3.PositionListener
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class NewspaperModule(
    private val zoomDpi: Int,
    private val client: Moshi,
    private val storage: ArticleTargetListFilter,
    private val gateway: ErrorCallback,
    private val service: PositionListener,
    private val api: StateSource,
    private val settings: Resolver,
    private val repository: ItemSource,
    private val config: TitleProvider,
    private val httpClient: OkHttpClient
) : (Module) -> Unit {

    // Each dependency is registered as a single definition in the module's root scope.
    override operator fun invoke(module: Module) {
        module.single<Moshi> { client }
        // This client is qualified by name, so a consumer must ask for it with the same qualifier;
        // an unqualified OkHttpClient lookup does not match it.
        module.single<OkHttpClient>(named("newspaper_http_client")) { httpClient }
        module.single<ItemSource> { repository }
        module.single<PositionListener> { service }
        module.single<ErrorCallback> { gateway }
        module.single<StateSource> { api }
        // The zoom value is registered as a plain Int, so it can be resolved only through this
        // qualifier.
        module.single<Int>(named("zoom_dpi")) { zoomDpi }
        // The title provider is bound under the Refreshable type, so only lookups by that type
        // receive it.
        module.single<Refreshable> { config }
        module.single<Resolver> { settings }
        module.single<ArticleTargetListFilter> { storage }
    }
}
