/*
 * Reads and writes a DtoFrontPage as a JSON object with one required string, "url". fromJson
 * matches each name against the options table, keeps the url it finds and skips every other
 * member, while toJson always writes exactly that one name.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DtoFrontPage].
 */
public class DtoFrontPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoFrontPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "url",
            )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "url",
            )

    override fun fromJson(reader: JsonReader): DtoFrontPage {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for url is rejected here, but an absent url is caught only after the
                // loop ends; if "url" appears twice, the later value wins.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoFrontPage(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                )
    }

    override fun toJson(writer: JsonWriter, value_: DtoFrontPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact result length: 21 characters for the prefix, 12 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("DtoFrontPage")
        append(')')
    }
}
