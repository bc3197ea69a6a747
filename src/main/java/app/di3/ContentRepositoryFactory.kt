/*
 * Assembles the NewspaperSettings single as a NewspaperReaderImpl. It pulls in the cdn_http_client
 * OkHttpClient, the ItemSource and PositionListener singles, and the shared Moshi, which it
 * extends with two content adapters. All of these are then passed, together with fixed objects and
 * freshly created reader helpers, to the constructor.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi
import nl.rd.data.adapter.ContentMetadataAdapter
import okhttp3.OkHttpClient
import app.di.ArticleDetailProvider
import app.di.NewspaperReaderImpl
import app.di.NewspaperSettings
import app.di.TitleProvider
import app.json.ContentAdapter
import app.settings.NewspaperSettingsHolder
import app.reader3.PositionListener
import app.contract.ItemSource

object ContentRepositoryFactory : (Scope, ParametersHolder) -> NewspaperSettings {
    override fun invoke(scope: Scope, it: ParametersHolder): NewspaperSettings {
        val client = scope.get<OkHttpClient>(named("cdn_http_client"))
        // The instance built here is not used.
        Moshi.Builder().build()
        val titleProvider = TitleProvider()
        val itemSource = scope.get<ItemSource>()
        val positionListener = scope.get<PositionListener>()
        // newBuilder copies the shared Moshi's adapters into a new instance. Adding
        // ContentMetadataAdapter and ContentAdapter here therefore leaves the Moshi that other
        // factories resolve unchanged.
        val moshi = scope.get<Moshi>()
            .newBuilder()
            .add(ContentMetadataAdapter())
            .build()
            .newBuilder()
            .add(ContentAdapter())
            .build()
        return NewspaperReaderImpl(
            130,
            moshi,
            NewspaperSettingsHolder,
            ContentReaderFunction(),
            positionListener,
            ArticleDetailProvider,
            ContentReaderCallback(),
            itemSource,
            titleProvider,
            client
        )
    }
}
