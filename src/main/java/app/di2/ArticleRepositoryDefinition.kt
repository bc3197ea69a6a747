/*
 * Koin definition that assembles NewspaperRepositoryImpl from ten dependencies resolved in the
 * scope, and takes both coroutine dispatchers from AppDispatchers. If any definition is missing,
 * the matching get() throws and no repository is built.
 */
package app.di2

import kotlinx.coroutines.CoroutineDispatcher

import app.reader2.AppDispatchers

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.download.FileDownloader

import newspaper.dao.IssueDao as NewspaperDao

import newspaper.dao.PackageDao

import app.data.NewspaperPreferences as PreferenceSource

import app.contract.ItemSource

import app.contract.StateSource

import repository.Refreshable

import app.reader3.ErrorCallback

import app.net.NewspaperRepositoryImpl

class ArticleRepositoryDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // resolved in this order before being passed on
    val downloader: FileDownloader = p1.get()
    val newspaperDao: NewspaperDao = p1.get()
    // AppDispatchers is looked up twice. When it is registered as a single, as in KoinSetup, both
    // dispatchers come from the same instance.
    val ioDispatcher: CoroutineDispatcher = p1.get<AppDispatchers>().ioDispatcher
    val defaultDispatcher: CoroutineDispatcher = p1.get<AppDispatchers>().defaultDispatcher
    val preferenceSource: PreferenceSource = p1.get()
    val itemSource: ItemSource = p1.get()
    val packageDao: PackageDao = p1.get()
    val errorCallback: ErrorCallback = p1.get()
    val stateSource: StateSource = p1.get()
    val refreshable: Refreshable = p1.get()
    // Argument order differs from lookup order: packageDao goes third, and stateSource comes
    // before errorCallback, matching the constructor's positions.
    return NewspaperRepositoryImpl(
        downloader,
        newspaperDao,
        packageDao,
        ioDispatcher,
        defaultDispatcher,
        preferenceSource,
        itemSource,
        stateSource,
        errorCallback,
        refreshable
    )
  }

  companion object {

    @JvmField
    val instance = ArticleRepositoryDefinition()
  }
}
