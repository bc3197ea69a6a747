/*
 * Converts ContentMetaData to and from JSON. fromJson walks the object's keys once and passes each
 * list value to one of the two list adapters. It skips unknown keys and builds the object only
 * after endObject, so both fields must be present and non-null. toJson writes both keys in a fixed
 * order through the same adapters.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentMetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentMetaData>() {
    /**
     * selectName returns 0 for content_sections, 1 for pages, and -1 for any other key.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("content_sections", "pages")

    @JvmField
    val sectionsAdapter: JsonAdapter<List<Section>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Section::class.java),
        emptySet(),
        "sections"
    )

    @JvmField
    val pagesAdapter: JsonAdapter<List<Page>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Page::class.java),
        emptySet(),
        "pages"
    )

    override fun fromJson(reader: JsonReader): ContentMetaData {
        var sections: List<Section>? = null
        var pages: List<Page>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required list fails here at once rather than being stored.
                0 -> sections = sectionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sections", "content_sections", reader)
                1 -> pages = pagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pages", "pages", reader)
                else -> {
                    // The key and its value are both consumed so the loop can go on; for example,
                    // {"x":1,"pages":[]} skips x and still reads pages.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentMetaData(
            sections = sections
                ?: throw Util.missingProperty("sections", "content_sections", reader),
            pages = pages
                ?: throw Util.missingProperty("pages", "pages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("pages")
        pagesAdapter.toJson(writer, value.pages)
        writer.endObject()
    }

    /**
     * Capacity 29 + 8 = 37 is the exact output length: 21 for "GeneratedJsonAdapter(", 15 for
     * "ContentMetaData" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = (29 + 8)) {
        append("GeneratedJsonAdapter(").append("ContentMetaData").append(')')
    }
}
