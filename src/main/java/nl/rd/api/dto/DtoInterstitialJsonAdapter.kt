/*
 * Converts a DtoInterstitial to and from a JSON object whose only required member, "data", is an
 * array of page-index objects. The list adapter is built from a parameterized List type, so Moshi
 * supplies a collection adapter that hands each array element to the DtoInterstitialPageIndex
 * adapter. Unknown names are skipped.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DtoInterstitial].
 */
public class DtoInterstitialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoInterstitial>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "data",
            )

    /**
     * The parameterized type is resolved once, at construction, and every fromJson and toJson call
     * reuses this same list adapter.
     */
    private val listOfDtoInterstitialPageIndexAdapter:
            JsonAdapter<List<DtoInterstitialPageIndex>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            DtoInterstitialPageIndex::class.java,
                            ),
                    emptySet(),
                    "data",
                    )

    override fun fromJson(reader: JsonReader): DtoInterstitial {
        var data_: List<DtoInterstitialPageIndex>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list. Only a JSON null or an
                // absent "data" fails, and the error names the local data_ alongside the JSON name
                // data.
                0 -> data_ = listOfDtoInterstitialPageIndexAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("data_", "data", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoInterstitial(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                )
    }

    override fun toJson(writer: JsonWriter, value_: DtoInterstitial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfDtoInterstitialPageIndexAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 37 = 21 for the prefix + 15 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("DtoInterstitial")
        append(')')
    }
}
