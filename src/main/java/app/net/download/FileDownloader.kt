package app.net.download

import app.common.UnitValue
import app.net.api.HttpMethod
import app.net.api.Path2
import app.net.api.Url

interface FileDownloader {

    /**
     * The whole request address comes from the fileUrl argument.
     */
    @HttpMethod
    @Url
    suspend fun download(@Path2 fileUrl: String): UnitValue
}
