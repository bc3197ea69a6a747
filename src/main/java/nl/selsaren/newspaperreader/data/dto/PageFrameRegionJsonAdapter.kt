/*
 * Reads and writes PageFrameRegion as a JSON object with the keys "Contour" and "type", both
 * required non-null strings. fromJson matches keys by their index in options, skips any other key,
 * and checks presence only after the object closes; toJson always writes both keys in the same
 * order.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class PageFrameRegionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageFrameRegion>() {

    /**
     * The capital C in "Contour" must match the payload exactly, since selectName compares names
     * exactly; index 0 is Contour and index 1 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Contour",
        "type",
    )
    /**
     * One String adapter serves both contour and type.
     */
    private val contourAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "contour",
    )

    override fun fromJson(reader: JsonReader): PageFrameRegion {
        var contour: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here via unexpectedNull; a missing key fails later in
                    // missingProperty.
                    contour = contourAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "contour",
                        "Contour",
                        reader,
                    )
                }

                1 -> {
                    type = contourAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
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
        return PageFrameRegion(
            contour = contour ?: throw missingProperty("contour", "Contour", reader),
            type = type ?: throw missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PageFrameRegion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Contour")
        contourAdapter.toJson(writer, value.contour)
        writer.name("type")
        contourAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 37 is the length of "GeneratedJsonAdapter(PageFrameRegion)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PageFrameRegion").append(')')
    }
}
