/*
 * Maps a DtoImage to and from a JSON object with an integer "id" that must be present and
 * non-null, plus "crop" and "media", which may be missing or null. The position of each name in
 * the options table selects the branch in fromJson. Media is passed to the DtoMedia adapter that
 * Moshi supplies, so the nested object is parsed there. toJson writes the three names in a fixed
 * order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DtoImage].
 */
public class DtoImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "crop",
            "media",
            )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
            )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "crop",
            )

    private val mediaAdapter: JsonAdapter<DtoMedia?> = moshi.adapter(
            DtoMedia::class.java,
            emptySet(),
            "media",
            )

    override fun fromJson(reader: JsonReader): DtoImage {
        var id: Int? = null
        var crop: String? = null
        var media: DtoMedia? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Neither crop nor media is checked, so a missing key and an explicit null both
                // leave the value null.
                1 -> crop = nullableStringAdapter.fromJson(reader)
                2 -> media = mediaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoImage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                crop = crop,
                media = media,
                )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DtoImage?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        // Writing a null crop calls the writer's null value, which the writer either emits or
        // drops together with the name, depending on its serializeNulls setting.
        writer.name("crop")
        nullableStringAdapter.toJson(writer, value.crop)

        writer.name("media")
        mediaAdapter.toJson(writer, value.media)

        writer.endObject()
    }

    /**
     * 30 = 21 for the prefix + 8 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("DtoImage")
        append(')')
    }
}
