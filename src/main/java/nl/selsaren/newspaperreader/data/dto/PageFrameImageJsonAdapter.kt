/*
 * Reads and writes PageFrameImage JSON. fromJson walks the object's keys once, reading id and rel
 * through one shared string adapter and caption through the caption adapter. It builds the object
 * only after endObject. id and rel are required: a JSON null throws at that key, and an absent key
 * throws at construction. toJson writes the three keys in the same order, each through the
 * matching adapter.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageFrameImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageFrameImage>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "rel", "caption")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @JvmField
    val captionAdapter: JsonAdapter<PageFrameImageCaption> = moshi.adapter(
        PageFrameImageCaption::class.java,
        emptySet(),
        "caption"
    )

    override fun fromJson(reader: JsonReader): PageFrameImage {
        var id: String? = null
        var relativePath: String? = null
        var caption: PageFrameImageCaption? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"rel":"a"} gets through the loop but fails at construction with a
                // missing-property error for id.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> relativePath = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("relativePath", "rel", reader)
                // The caption is optional, so a null value or an absent caption key leaves it
                // null.
                2 -> caption = captionAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageFrameImage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            relativePath = relativePath
                ?: throw Util.missingProperty("relativePath", "rel", reader),
            caption = caption
        )
    }

    override fun toJson(writer: JsonWriter, value: PageFrameImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rel")
        stringAdapter.toJson(writer, value.relativePath)
        writer.name("caption")
        captionAdapter.toJson(writer, value.caption)
        writer.endObject()
    }

    /**
     * 36 is the exact output length: 21 for "GeneratedJsonAdapter(", 14 for "PageFrameImage" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("PageFrameImage").append(')')
    }
}
