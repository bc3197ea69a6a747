package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.norberex.PageLoader
import app.net.AccessibilityStatus
import app.net.MeteredStateSource
import app.net.NewspaperRepository
import app.net.download.FileDownloader
import app.reader.ReaderViewModel
import app.services.EditionService
import app.services.IssueService
import app.storage.StorageManager
import app.ui.bindings.ArticlePagerViewModel
import app.ui.bindings.ArticleViewModel
import component.ImageRequestBuilder
import im.d0_2
import nl.selsaren.newspaperreader.data.NewspaperDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin graph for the app. Every single is built once per Koin context, lazily, on first get(),
 * except where createdAtStart says otherwise.
 */
val appModule = module {
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    // The cast throws if the service lookup returns null.
    single<ConnectivityManager> { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    single<AccessibilityManager> { androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    single<t2.v_2> { t2.v_2(androidContext()) }
    single<d0_2> { d0_2() }
    single<FileDownloader> { FileDownloader(get()) }
    // One Room instance for the process; building a second one on the same file would open
    // competing connections.
    single<NewspaperDatabase> {
        Room.databaseBuilder(androidContext(), NewspaperDatabase::class.java, "newspaper_database").build()
    }
    single<ImageRequestBuilder> { ImageRequestBuilder(androidContext()) }
    single<EditionService> { EditionService(get()) }
    single<StorageManager> { StorageManager(androidContext()) }
    single<IssueService> { IssueService(get()) }
    // createdAtStart builds this when Koin starts, so its two dependencies are resolved then and a
    // missing binding fails at startup, not on first use.
    single<NewspaperRepository>(createdAtStart = true) { NewspaperRepository(get(), get()) }
    single<MeteredStateSource> { MeteredStateSource(get()) }
    single<AccessibilityStatus> { AccessibilityStatus(get()) }
    // factory gives each caller a new PageLoader, so loaders share no state.
    factory<PageLoader> { PageLoader(get()) }
    // viewModel scopes each instance to its owner's ViewModelStore, so it survives configuration
    // changes.
    viewModel { ReaderViewModel(get(), get()) }
    viewModel { ArticlePagerViewModel(get()) }
    viewModel { ArticleViewModel(get()) }
}
