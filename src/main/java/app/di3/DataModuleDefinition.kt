/*
 * Fills the module passed to invoke with one entry per type. Each entry is built by yl.a_2 from
 * the module's scope qualifier, a class key, a name or null, one of this package's provider
 * objects, a numeric kind and an options value from module.a. Every entry goes, together with the
 * module's definitions, to i0_2.f, and each view model entry then also goes to i0_2.B. The object
 * has no fields, so calling it on another module repeats the same steps.
 */
package app.di3

import account.AccountViewModel
import android.content.SharedPreferences
import app.domain.AppSettings
import app.domain.TokenStore
import app.service.AppInitializer
import app.service.StartupService
import app.ui.ItemStore
import article.data.ArticleDataSource
import article.data.NotificationPresenter
import article.data.SortKeyProvider
import content.ContentLoader
import content.ContentViewModel
import detail.DetailViewModel
import menu.MenuViewModel
import news.NewsViewModel
import podcast.PodcastViewModel
import search.SearchViewModel

/**
 * Doel: Registreert de definities van de [DataModule].
 * Input: De te vullen [cm.a_2].
 * Output: Geen.
 */
object DataModuleDefinition : Function1<cm.a_2, Unit> {
    /**
     * Entries are handed over in statement order. The kind argument is 1 for every entry except
     * ContentLoader and the seven view models, which pass 2.
     */
    override fun invoke(module: cm.a_2) {
        // Only this first entry takes its options before scopeQualifier is read. Every later entry
        // calls module.a inline.
        val dataStoreOptions = module.a(false)
        // scopeQualifier and definitions are read once and reused, so all entries share one
        // qualifier and one target collection.
        val scopeQualifier = module.a
        val dataStoreDefinition = yl.a_2(scopeQualifier, w0.i_2::class, null, DataStoreProvider, 1, dataStoreOptions)
        val definitions = module.d
        com.google.android.gms.internal.cast.i0_2.f(definitions, dataStoreDefinition)
        // This is the only entry here given a name instead of null, so its SharedPreferences key
        // is the class together with "secure_preference".
        val securePreferenceQualifier = em.b_2("secure_preference")
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, SharedPreferences::class, securePreferenceQualifier, SecurePreferencesProvider, 1, module.a(false)))
        // Moshi is registered here and used by SessionStore, UserStorage and the Pipeline client
        // converter.
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, com.squareup.moshi.Moshi::class, null, MetadataRetrofitFactory, 1, module.a(false)))
        // HttpClientProvider is keyed by al.v_2, the same class that AnalyticsClientProvider casts
        // its scope lookup to.
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, al.v_2::class, null, HttpClientProvider, 1, module.a(false)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, AppSettings::class, null, AppSettingsProvider, 1, module.a(false)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, TokenStore::class, null, TokenStoreProvider, 1, module.a(false)))
        // ContextStoreProvider builds a NotificationManagerCompat from the Context, and
        // ScopedServiceProvider, registered a few lines below, asks the scope for
        // NotificationManagerCompat.
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, c0.i0_2::class, null, ContextStoreProvider, 1, module.a(false)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, h3.g_2::class, null, ContextHelperProvider, 1, module.a(false)))
        // Created at start
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, NotificationPresenter::class, null, ScopedServiceProvider, 1, module.a(true)))
        // Along with NotificationPresenter above and AppInitializer below, this is one of only
        // three entries that pass true to module.a. All others pass false.
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, StartupService::class, null, StartupServiceProvider, 1, module.a(true)))
        // ContentLoader passes kind 2 like the view models, but unlike them it is never handed to
        // i0_2.B.
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, ContentLoader::class, null, ContentLoaderProvider, 2, module.a(false)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, ArticleDataSource::class, null, ArticleDataSourceProvider, 1, module.a(false)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, AppInitializer::class, null, AppInitializerProvider, 1, module.a(true)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, ItemStore::class, null, ItemStoreProvider, 1, module.a(false)))
        com.google.android.gms.internal.cast.i0_2.f(definitions, yl.a_2(scopeQualifier, SortKeyProvider::class, null, SortKeyProviderDefinition, 1, module.a(false)))
        // Each view model entry is kept in a local so that the same value reaches i0_2.f first and
        // i0_2.B second. All seven view models repeat this f-then-B order.
        val detailDefinition = yl.a_2(scopeQualifier, DetailViewModel::class, null, DetailViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, detailDefinition)
        com.google.android.gms.internal.cast.i0_2.B(detailDefinition)
        val searchDefinition = yl.a_2(scopeQualifier, SearchViewModel::class, null, SearchViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, searchDefinition)
        com.google.android.gms.internal.cast.i0_2.B(searchDefinition)
        val contentDefinition = yl.a_2(scopeQualifier, ContentViewModel::class, null, ContentViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, contentDefinition)
        com.google.android.gms.internal.cast.i0_2.B(contentDefinition)
        val accountDefinition = yl.a_2(scopeQualifier, AccountViewModel::class, null, AccountViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, accountDefinition)
        com.google.android.gms.internal.cast.i0_2.B(accountDefinition)
        val podcastDefinition = yl.a_2(scopeQualifier, PodcastViewModel::class, null, PodcastViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, podcastDefinition)
        com.google.android.gms.internal.cast.i0_2.B(podcastDefinition)
        val menuDefinition = yl.a_2(scopeQualifier, MenuViewModel::class, null, MenuViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, menuDefinition)
        com.google.android.gms.internal.cast.i0_2.B(menuDefinition)
        val newsDefinition = yl.a_2(scopeQualifier, NewsViewModel::class, null, NewsViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, newsDefinition)
        // NewsViewModel is the last entry. Adding another view model means repeating the same
        // three steps: build the entry, pass it to f, then pass it to B.
        com.google.android.gms.internal.cast.i0_2.B(newsDefinition)
    }
}
