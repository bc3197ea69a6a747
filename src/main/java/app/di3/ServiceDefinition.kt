/*
 * Constructs the analytics implementation from the analytics configuration, the app-wide coroutine
 * scope named APP_SCOPE, the event API, app repository, tooltip store, Android context and
 * device-id helper.
 */
package app.di3

import app.analytics.AdjustDeviceIdsHelper
import app.domain.TooltipStore
import app.analytics3.AnalyticsConfig
import analytics.impl.RdAnalyticsImpl as AnalyticsService
import article.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import nl.rd.api.EventApi as ApiClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The arguments are positional, so their order must match the constructor's parameter order.
 */
val ServiceDefinition: Definition<AnalyticsService> = {
    AnalyticsService(
        get<AnalyticsConfig>(),
        get<CoroutineScope>(named("APP_SCOPE")),
        get<ApiClient>(),
        get<AppRepository>(),
        get<TooltipStore>(),
        androidContext(),
        get<AdjustDeviceIdsHelper>()
    )
}
