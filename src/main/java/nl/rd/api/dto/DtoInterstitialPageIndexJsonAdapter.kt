/*
 * Reads and writes DtoInterstitialPageIndex, whose Kotlin property index is stored under the JSON
 * name "page". The options table holds only "page", so a key named "index" counts as unknown and
 * is skipped. toJson writes the value back under "page".
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DtoInterstitialPageIndex].
 */
public class DtoInterstitialPageIndexJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoInterstitialPageIndex>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "page",
            )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java,
            emptySet(),
            "index",
            )

    override fun fromJson(reader: JsonReader): DtoInterstitialPageIndex {
        var index: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error reports both the property name index and the JSON name page, so a
                // message can be traced from either side. A repeated "page" key keeps its last
                // value.
                0 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "page",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoInterstitialPageIndex(
                index = index ?: throw Util.missingProperty("index", "page", reader),
                )
    }

    override fun toJson(writer: JsonWriter, value: DtoInterstitialPageIndex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value.index)

        writer.endObject()
    }

    /**
     * 46 = 21 for the prefix + 24 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("DtoInterstitialPageIndex")
        append(')')
    }
}
