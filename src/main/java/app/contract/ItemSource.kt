package app.contract

import app.reader3.Interstitial

/**
 * Supplies the interstitial (advert) pages that the e-paper reader puts between an issue's pages.
 */
interface ItemSource {
    /**
     * A failure comes back in the Result instead of being thrown.
     */
    suspend fun fetchItems(): Result<List<Interstitial>>
}
