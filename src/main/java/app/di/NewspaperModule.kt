package app.di

import app.article.ArticleTargetListFilter
import app.contract.ItemSource
import repository.Refreshable
import app.contract.Resolver
import app.contract.StateSource
import app.reader3.ErrorCallback
import app.reader3.PositionListener
import com.google.android.gms.internal.cast.i0_2
import com.squareup.moshi.Moshi

/**
 * Hands already-built instances to the container, so every lookup of a registered type returns the
 * same object passed to this constructor.
 */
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
    private val httpClient: al.v_2
) : (cm.a_2) -> Unit {

    // Each dependency is registered as a single definition (kind 1) in the module's root scope.
    override operator fun invoke(module: cm.a_2) {
        // The same root scope and definition set are reused for every registration below.
        val rootScope = module.a
        val definitions = module.d
        i0_2.f(definitions, yl.a_2(rootScope, Moshi::class, null, { _, _ -> client }, 1, module.a(false)))
        // The qualifier separates this client from any unqualified binding of the same type;
        // lookups must pass "newspaper_http_client".
        i0_2.f(definitions, yl.a_2(rootScope, al.v_2::class, em.b_2("newspaper_http_client"), { _, _ -> httpClient }, 1, module.a(false)))
        i0_2.f(definitions, yl.a_2(rootScope, ItemSource::class, null, { _, _ -> repository }, 1, module.a(false)))
        i0_2.f(definitions, yl.a_2(rootScope, PositionListener::class, null, { _, _ -> service }, 1, module.a(false)))
        i0_2.f(definitions, yl.a_2(rootScope, ErrorCallback::class, null, { _, _ -> gateway }, 1, module.a(false)))
        i0_2.f(definitions, yl.a_2(rootScope, StateSource::class, null, { _, _ -> api }, 1, module.a(false)))
        // Registered under the boxed Integer class with the qualifier "zoom_dpi", so a lookup must
        // use that qualifier, since no bare Int binding exists.
        i0_2.f(definitions, yl.a_2(rootScope, java.lang.Integer::class, em.b_2("zoom_dpi"), { _, _ -> zoomDpi }, 1, module.a(false)))
        // config is exposed only as Refreshable, so a lookup by TitleProvider finds no binding
        // here.
        i0_2.f(definitions, yl.a_2(rootScope, Refreshable::class, null, { _, _ -> config }, 1, module.a(false)))
        i0_2.f(definitions, yl.a_2(rootScope, Resolver::class, null, { _, _ -> settings }, 1, module.a(false)))
        i0_2.f(definitions, yl.a_2(rootScope, ArticleTargetListFilter::class, null, { _, _ -> storage }, 1, module.a(false)))
    }
}
