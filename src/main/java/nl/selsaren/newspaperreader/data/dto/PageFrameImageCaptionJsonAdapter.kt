/*
 * Reads and writes PageFrameImageCaption JSON by matching the id and rel keys against a fixed
 * options list and skipping any others. Both fields are nullable, so a missing key or a JSON null
 * simply leaves that field null. In neither case does parsing fail. One shared string adapter
 * reads and writes both keys.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageFrameImageCaptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageFrameImageCaption>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "rel")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): PageFrameImageCaption {
        var id: String? = null
        var relativePath: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, unlike the required fields elsewhere; whatever the
                // adapter returns, null included, is stored.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> relativePath = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageFrameImageCaption(
            id = id,
            relativePath = relativePath,
        )
    }

    override fun toJson(writer: JsonWriter, value: PageFrameImageCaption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rel")
        stringAdapter.toJson(writer, value.relativePath)
        writer.endObject()
    }

    /**
     * 43 is the exact output length: 21 for "GeneratedJsonAdapter(", 21 for
     * "PageFrameImageCaption" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 43) {
        append("GeneratedJsonAdapter(").append("PageFrameImageCaption").append(')')
    }
}
