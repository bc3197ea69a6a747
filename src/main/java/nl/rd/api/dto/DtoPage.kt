/*
 * Describes a page with an id, a title, its ordered list of items and an optional sidebar.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoPage(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "page_item")
    val pageItems: List<DtoPageItem>,
    @Json(name = "sidebar")
    val sidebar: DtoSidebar?
)
