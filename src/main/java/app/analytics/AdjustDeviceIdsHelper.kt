/*
 * Supplies Adjust device identifiers: the Adjust adid, read directly, and the Google advertising
 * ID, whose callback API is wrapped as a suspend call so both can be gathered into query
 * parameters.
 */
package app.analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdjustDeviceIdsHelper(private val context: Context, private val adjust: AdjustInstance) {

    /**
     * A key is added only when its ID is present, so the map may be empty.
     */
    internal suspend fun getAdjustServerToServerQueryParameters(): Map<String, String> =
        buildMap {
            adjust.adid?.let { put("adid", it) }
            getGooglePlayServicesId()?.let { put("gps_adid", it) }
        }

    fun getAdid(): String? = adjust.adid

    suspend fun getGoogleAdId(): String? = getGooglePlayServicesId()

    private suspend fun getGooglePlayServicesId(): String? =
        suspendCoroutine { continuation ->
            Adjust.getGoogleAdId(context) {
                // An ID of 0 is not a usable ID and is dropped
                val googlePlayServicesId = it?.takeIf { it.toIntOrNull() != 0 }
                continuation.resume(googlePlayServicesId)
            }
        }
}
