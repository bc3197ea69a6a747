/*
 * Declares one Koin module that binds the account and user-data APIs, their HTTP client and
 * Retrofit, the content source, repository, lifecycle observer, an authorization refresher and
 * several view models to definitions declared elsewhere. Single entries are built on first lookup
 * and then shared by every later lookup. ViewModel entries are created once per ViewModel owner
 * and kept for that owner's lifetime.
 */
package app.di3

import app.article.ui.PaywallViewModel
import app.register.RegisterSuccessViewModel
import app.register.RegisterViewModel
import app.repository.UserAuthorizationRefresher
import article.data.AppRepository
import nl.rd.api.AccountApi
import nl.rd.api.UserDataApi
import nl.rd.api.AuthInterceptor
import nl.rd.api.ContentFlowSource
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import nl.rd.ui.readinglist.ReadingTeaserListViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val ksApiModule = module {
    single<UserDataApi>(definition = KsApiDefinition)
    // The qualifier names keep this client and Retrofit apart from other instances of the same
    // types in the graph, so any lookup for them must pass the same name string.
    single<OkHttpClient>(named("ksapi_http_client"), definition = OkHttpClientFactory)
    single<Retrofit>(named("ksapi_retrofit"), definition = KsApiRetrofitFactory)

    single<AccountApi>(definition = KsApiServiceProvider)

    single<AuthInterceptor>(definition = ApiClientDefinition2)

    single<ContentFlowSource>(definition = ContentFlowSourceDefinition)

    single<AppRepository>(definition = AppRepositoryDefinition)

    single<AppDefaultLifecycleObserver>(definition = LifecycleObserverDefinition)

    // The view model registrations resolve through the AndroidX ViewModel store, so a
    // configuration change reuses the existing instance instead of running the definition again.
    viewModel<RegisterViewModel>(definition = ArgsViewModelDefinition)

    viewModel<ReadingTeaserListViewModel>(definition = ReadingListViewModelDefinition)

    // Out of the build with its view model (app.identification2):
    // viewModel<IdentificationLoginViewModel>(definition = FourDependencyViewModelFactory)

    viewModel<PaywallViewModel>(definition = NotificationViewModelDefinition)

    // Registered as a factory (the refresher is no ViewModel), so each lookup gets its own refresher
    // instead of one shared across the app.
    factory<UserAuthorizationRefresher>(definition = UserAuthorizationRefresherDefinition)

    viewModel<RegisterSuccessViewModel>(definition = SingleDependencyViewModelFactory)
}
