/*
 * Converts the single-field DtoTargetEpaperDetail to and from a JSON object with a "title" key.
 * There are no optional fields, so the class is built directly without any mask or reflection, and
 * unknown keys are skipped.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DtoTargetEpaperDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetEpaperDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DtoTargetEpaperDetail {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys have both their name and value consumed, so the loop
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = titleAdapter.fromJson(reader)
                    // A JSON null title is rejected here, while an object lacking the key is
                    // rejected by missingProperty after endObject.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        return DtoTargetEpaperDetail(
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DtoTargetEpaperDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 prefix characters, 21 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("DtoTargetEpaperDetail")
        append(')')
    }
}
