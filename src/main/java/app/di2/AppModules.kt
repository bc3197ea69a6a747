/*
 * Sets up the app's Koin dependency graph: Android system services, the Room database, networking,
 * image loading, stores and the reader's view models. Most bindings call a definition object's
 * instance with the current scope and the parameters given to get, then cast the result to the
 * bound type. Each single is built once per Koin container on first request, except the repository
 * marked createdAtStart. androidContext() needs startKoin to have set a context before any of
 * these are resolved.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import androidx.work.WorkManager
import androidx.room.Room
import app.data.NewspaperPreferences
import app.net.AccessibilityStatus
import app.net.MeteredStateSource
import app.net.NewspaperRepository
import app.net.download.FileDownloader
import app.reader.ReaderViewModel
import newspaper.dao.IssueDao
import newspaper.dao.PackageDao
import retrofit2.Retrofit
import app.ui.bindings.ArticlePagerViewModel
import app.ui.bindings.ArticleViewModel
import coil.ImageLoader
import webcontent.SingleWebViewFactory
import nl.selsaren.newspaperreader.data.NewspaperDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // it is the ParametersHolder passed at injection time. If the cast does not match the returned
    // object, a ClassCastException is thrown when this binding is first resolved, not when the
    // module loads.
    single<SharedPreferences> { PreferencesDefinition.instance(this, it) as SharedPreferences }
    // getSystemService may return null, and the non-null cast would then throw on first injection.
    single<ConnectivityManager> { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    single<AccessibilityManager> { androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    single<WorkManager> { ContextServiceDefinition.instance(this, it) as WorkManager }
    single<Retrofit> { HttpClientDefinition.instance(this, it) as Retrofit }
    single<FileDownloader> { ApiServiceDefinition.instance(this, it) as FileDownloader }
    single<NewspaperDatabase> {
        // build() only configures the database. Room opens the file named newspaper_database on
        // first access, and the single keeps that one instance for the whole container.
        Room.databaseBuilder(androidContext(), NewspaperDatabase::class.java, "newspaper_database").build()
    }
    single<ImageLoader> { ImageLoaderDefinition.instance(this, it) as ImageLoader }
    single<IssueDao> { DaoDefinition.instance(this, it) as IssueDao }
    single<PackageDao> { RepositoryDefinition.instance(this, it) as PackageDao }
    // createdAtStart builds this when Koin starts, so its dependencies are resolved then and a
    // missing binding fails at startup, not on first use.
    single<NewspaperRepository>(createdAtStart = true) { ArticleRepositoryDefinition.instance(this, it) as NewspaperRepository }
    single<MeteredStateSource> { NetworkMonitorDefinition.instance(this, it) as MeteredStateSource }
    single<AccessibilityStatus> { AccessibilityDefinition.instance(this, it) as AccessibilityStatus }
    single<NewspaperPreferences> { PreferencesStoreDefinition.instance(this, it) as NewspaperPreferences }
    // viewModel scopes each instance to its owner's ViewModelStore, so it survives configuration
    // changes.
    // The one web view that the reader's interstitial pages share (SingleWebViewResolver gets it).
    single<SingleWebViewFactory> { ContextBoundDefinition.instance(this, it) as SingleWebViewFactory }
    // Each owner gets its own instance from these factories, and the same owner gets its stored
    // one back.
    viewModel { IssueViewModelDefinition.instance(this, it) as ReaderViewModel }
    viewModel { ArticleViewModelDefinition.instance(this, it) as ArticlePagerViewModel }
    viewModel { OfflineArticleViewModelDefinition.instance(this, it) as ArticleViewModel }
}
