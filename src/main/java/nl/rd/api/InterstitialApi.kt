package nl.rd.api

import nl.rd.api.dto.DtoInterstitial
import retrofit2.http.GET

/**
 * The interstitial adverts of the e-paper reader, on the "interstitial_retrofit" base URL.
 */
interface InterstitialApi {
    /**
     * It takes no parameters, so the request never names an issue or page.
     */
    @GET("interstitial")
    suspend fun getInterstitial(): DtoInterstitial
}
