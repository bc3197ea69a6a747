/*
 * Declares the Koin module for the content side of the app. It holds two separately named Retrofit
 * instances, the article, search and service-notification APIs, a shared token store, and the
 * content and tag repositories. It also registers view models for splash, home, article detail,
 * the teaser lists, archive, category, Sunday alert, the Norberex screens and bookmarks. Single
 * entries are built once on first lookup and then shared.
 */
package app.di3

import app.analytics.SharedTokenStore
import app.ui.category.CategoryViewModel
import app.archive.ArchiveViewModel
import app.bookmarks.BookmarkViewModel
import norberex.detail.NorberexDetailViewModel
import app.norberex.NorberexTeaserListViewModel
import app.norberex.paywall.NorberexPaywallViewModel
import app.splash.SplashViewModel
import viewmodel.TeaserListViewModel
import app.teaser2.LatestNewsTeaserListViewModel
import newspaper.dao.ContentRepository
import article.data.TagRepository
import nl.rd.api.SearchApi
import nl.rd.api.ServiceNotificationApi
import nl.rd.api.ArticleApi as StrapiApi
import nl.rd.ui.article.ArticleDetailViewModel
import nl.rd.ui.home.HomeViewModel
import nl.rd.ui.home.PageTeaserListViewModel
import nl.rd.ui.home.SundayAlertViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val strapiModule = module {
    // Both Retrofit instances have the same type and are told apart only by these qualifier names,
    // so each definition that builds an API from them has to request the matching name.
    single<Retrofit>(named("strapi_retrofit"), definition = ApiRetrofitFactory)
    single<Retrofit>(named("search_retrofit"), definition = SearchRetrofitFactory)
    single<StrapiApi>(definition = StrapiApiDefinition)
    single<SearchApi>(definition = SearchApiDefinition)
    single<ServiceNotificationApi>(definition = ServiceNotificationApiDefinition)
    single<SharedTokenStore>(definition = SharedTokenDefinition)
    single<ContentRepository>(definition = RepositoryDefinition)
    single<TagRepository>(definition = TagApiDefinition)
    // Each view model is obtained through the AndroidX ViewModel store, so a screen rotation keeps
    // the existing instance instead of calling its definition again.
    viewModel<SplashViewModel>(definition = SplashDefinition)
    viewModel<HomeViewModel>(definition = HomeDefinition)
    viewModel<PageTeaserListViewModel>(definition = PageTeaserListViewModelDefinition)
    viewModel<ArticleDetailViewModel>(definition = ArticleDetailViewModelDefinition)
    viewModel<TeaserListViewModel>(definition = TeaserListViewModelDefinition)
    viewModel<LatestNewsTeaserListViewModel>(definition = LatestNewsTeaserListViewModelDefinition)
    viewModel<ArchiveViewModel>(definition = ArchiveDefinition)
    viewModel<CategoryViewModel>(definition = CategoryDefinition)
    viewModel<SundayAlertViewModel>(definition = SundayAlertViewModelDefinition)
    viewModel<NorberexTeaserListViewModel>(definition = NorberexTeaserListViewModelDefinition)
    viewModel<NorberexDetailViewModel>(definition = NorberexDetailViewModelDefinition)
    viewModel<NorberexPaywallViewModel>(definition = NorberexPaywallViewModelDefinition)
    viewModel<BookmarkViewModel>(definition = BookmarkViewModelDefinition)
}
