/*
 * Builds subscription web URLs with Adjust server-to-server parameters added as query parameters.
 * It also reports from remote config whether web registration is in use. The podcast and
 * registration getters each pass a fixed base address through the same private builder.
 */
package app.repository

import android.net.Uri
import androidx.core.net.toUri
import app.analytics.AdjustDeviceIdsHelper
import app.ui.RemoteConfigHolder
import article.data.SortKeyProvider

/**
 * Provides subscription and registration URLs with Adjust device IDs appended as query parameters.
 */
class SubscriptionUrlProvider(
    private val remoteConfig: RemoteConfigHolder,
    private val adjustDeviceIdsHelper: AdjustDeviceIdsHelper,
) : SortKeyProvider {
    /**
     * Returns the podcast subscription URL.
     */
    override suspend fun getSortKey(): Uri {
        val baseUrl = "https://abonnement.newspaper.example/abonnementen/podcast"
        return buildUrlWithDeviceIds(baseUrl)
    }

    override suspend fun fetchSortKey(): Uri {
        val baseUrl = "https://abonnement.newspaper.example/abonnementen/registreren-app"
        return buildUrlWithDeviceIds(baseUrl)
    }

    override fun hasSortKey(): Boolean {
        // Reads the useWebRegistration key from remote config as a boolean.
        return remoteConfig.remoteConfig.getValue("useWebRegistration").asBoolean()
    }

    private suspend fun buildUrlWithDeviceIds(baseUrl: String): Uri {
        val builder = baseUrl.toUri().buildUpon()
        // Each pair is appended in the order it is returned. An empty result leaves the base URL
        // unchanged.
        adjustDeviceIdsHelper.getAdjustServerToServerQueryParameters().forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }
}
