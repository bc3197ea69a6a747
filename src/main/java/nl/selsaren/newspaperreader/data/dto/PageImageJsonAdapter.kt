/*
 * Reads and writes PageImage as a JSON object with the required string keys "href" and "rel".
 * fromJson consumes the whole object, ignoring unknown keys, and only then reports a key that
 * never appeared; toJson refuses a null value and writes href before rel.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class PageImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageImage>() {

    /**
     * Index 0 maps to href and 1 to rel in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "rel",
    )
    /**
     * Single non-null String adapter used for both href and rel, in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "href",
    )

    override fun fromJson(reader: JsonReader): PageImage {
        var href: String? = null
        var rel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but null fails immediately through unexpectedNull,
                    // which names the property and the key.
                    href = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "href",
                        "href",
                        reader,
                    )
                }

                1 -> {
                    rel = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rel",
                        "rel",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys surface here through missingProperty, after endObject has consumed the
        // object.
        return PageImage(
            href = href ?: throw missingProperty("href", "href", reader),
            rel = rel ?: throw missingProperty("rel", "rel", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PageImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("rel")
        stringAdapter.toJson(writer, value.rel)
        writer.endObject()
    }

    /**
     * 31 is the length of "GeneratedJsonAdapter(PageImage)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PageImage").append(')')
    }
}
