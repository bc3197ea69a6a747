/*
 * Abstract base for analytics targets, holding only a string `id`.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
abstract class DtoTarget(
    open val id: String
)
