/*
 * Maps DtoTargetTagDetail to and from a JSON object with the single key title, and lets an adapter
 * from the shared Moshi handle the string. Both directions reject null.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetTagDetailJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTargetTagDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DtoTargetTagDetail? {
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only title, at index 0, is recognised; every other key and its value, including
            // nested objects, is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null title fails at once; if title is missing entirely, the
                    // constructor call after the loop throws missingProperty instead.
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return DtoTargetTagDetail(
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DtoTargetTagDetail?) {
        // A null input throws instead of producing JSON null, unless the adapter is wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DtoTargetTagDetail").append(')') }
}
