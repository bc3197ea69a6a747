/*
 * Reads and writes DtoTargetRegisterDetail as a JSON object with a single variant key, and hands
 * the string itself to an adapter obtained from the shared Moshi. fromJson skips every other key
 * and requires a non-null variant.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetRegisterDetailJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTargetRegisterDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("variant")

    private val variantAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "variant")

    override fun fromJson(reader: JsonReader): DtoTargetRegisterDetail? {
        var variant: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their values; if variant
            // appears more than once, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, which differs from the
                    // missingProperty error thrown after the loop when the key never appears.
                    variant = variantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "variant",
                        "variant",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return DtoTargetRegisterDetail(
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DtoTargetRegisterDetail?) {
        // A null value is refused rather than written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variant")
        variantAdapter.toJson(writer, value_.variant)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DtoTargetRegisterDetail").append(')') }
}
