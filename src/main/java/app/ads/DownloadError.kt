package app.ads

/**
 * Why an edition's download failed; the id goes out with the failed work's data
 * ("extra_error_id").
 */
enum class DownloadError(val id: Int) {
    /**
     * The id goes out with the failed work, so keep each id stable.
     */
    METERED_NETWORK(1),
    DOWNLOAD_FAILED(2),
}
