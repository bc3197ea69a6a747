package app.di3

import app.analytics.SessionStore
import app.article.ui.PaywallViewModel
import app.flags.FlagViewModel
import app.identification2.IdentificationLoginViewModel
import app.identify.IdentificationViewModel
import app.profile.ProfileViewModel
import app.register.RegisterSuccessViewModel
import app.register.RegisterViewModel
import app.repository.AccountViewModel
import app.repository.UserAuthorizationRefresher
import app.service.ServiceRegistry
import app.subscription.SubscriptionViewModel
import article.data.AppRepository
import article.data.UserRepository
import auth.login.LoginViewModel
import nl.rd.api.AccountApi
import nl.rd.api.ArticleApi
import nl.rd.api.AuthInterceptor
import nl.rd.api.ContentFlowSource
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import nl.rd.ui.readinglist.ReadingTeaserListViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Every single here is created lazily on first lookup and then shared for the life of the Koin
 * container; each viewModel entry gives a new instance per ViewModel owner.
 */
val ksApiModule = module {
    single<ArticleApi>(definition = ArticleApiDefinition)
    // The named qualifier keeps this OkHttpClient apart from any other OkHttpClient bound
    // elsewhere; lookups must pass the same "ksapi_http_client" name or they resolve a different
    // binding.
    single<OkHttpClient>(named("ksapi_http_client"), definition = OkHttpClientFactory)
    // Qualified as "ksapi_retrofit" so it does not clash with the "strapi_retrofit" and
    // "search_retrofit" Retrofit bindings; an unqualified Retrofit lookup matches none of them.
    single<Retrofit>(named("ksapi_retrofit"), definition = KsApiRetrofitFactory)

    single<AccountApi>(definition = AccountApiDefinition)

    single<AuthInterceptor>(definition = AuthInterceptorDefinition)

    single<ContentFlowSource>(definition = ContentFlowSourceDefinition)

    single<SessionStore>(definition = SessionStoreDefinition)

    single<ServiceRegistry>(definition = ServiceRegistryDefinition)

    single<AppRepository>(definition = AppRepositoryDefinition)

    single<UserRepository>(definition = UserRepositoryDefinition)

    single<AppDefaultLifecycleObserver>(definition = LifecycleObserverDefinition)

    viewModel<FlagViewModel>(definition = FlagViewModelDefinition)

    viewModel<LoginViewModel>(definition = LoginViewModelDefinition)

    viewModel<RegisterViewModel>(definition = RegisterViewModelDefinition)

    viewModel<AccountViewModel>(definition = AccountViewModelDefinition)

    viewModel<ProfileViewModel>(definition = ProfileViewModelDefinition)

    viewModel<ReadingTeaserListViewModel>(definition = ReadingListViewModelDefinition)

    viewModel<IdentificationLoginViewModel>(definition = IdentificationLoginViewModelDefinition)

    viewModel<PaywallViewModel>(definition = PaywallViewModelDefinition)

    viewModel<SubscriptionViewModel>(definition = SubscriptionViewModelDefinition)

    // Registered through viewModel, so each owner gets its own refresher instead of one shared
    // across the app.
    viewModel<UserAuthorizationRefresher>(definition = UserAuthorizationRefresherDefinition)

    viewModel<RegisterSuccessViewModel>(definition = RegisterSuccessViewModelDefinition)

    viewModel<IdentificationViewModel>(definition = IdentificationViewModelDefinition)
}
