/*
 * Converts DtoPage to and from JSON, handling the page items as a whole list. A parameterized
 * adapter reads that list and hands each element to the adapter Moshi returns for DtoPageItem.
 * fromJson requires id, title and page_item, and it leaves sidebar null when that key is absent or
 * null. toJson writes all four keys in a fixed order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DtoPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "page_item", "sidebar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Types.newParameterizedType builds the List<DtoPageItem> type at runtime, because
     * List::class.java alone carries no element type.
     */
    private val listAdapter: JsonAdapter<List<DtoPageItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, DtoPageItem::class.java), emptySet(), "pageItems")

    private val sidebarAdapter: JsonAdapter<DtoSidebar> = moshi.adapter(DtoSidebar::class.java, emptySet(), "sidebar")

    /**
     * 29 = 21 prefix characters + 7 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("DtoPage").append(')') }

    override fun fromJson(reader: JsonReader): DtoPage {
        var id: Int? = null
        var title: String? = null
        var pageItems: List<DtoPageItem>? = null
        var sidebar: DtoSidebar? = null

        reader.beginObject()
        // Unknown keys are skipped along with their values, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }

            1 -> {
                title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }

            2 -> {
                // An empty JSON array is accepted and yields an empty list; only null or a missing
                // key fail.
                pageItems = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageItems", "page_item", reader)
            }

            // sidebar is the only optional field here, so no null check is applied.
            3 -> sidebar = sidebarAdapter.fromJson(reader)
        }
        reader.endObject()

        return DtoPage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            pageItems = pageItems ?: throw Util.missingProperty("pageItems", "page_item", reader),
            sidebar = sidebar
        )
    }

    /**
     * Throws on a null page; wrap the adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value: DtoPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("page_item")
        listAdapter.toJson(writer, value.pageItems)
        writer.name("sidebar")
        sidebarAdapter.toJson(writer, value.sidebar)
        writer.endObject()
    }
}
