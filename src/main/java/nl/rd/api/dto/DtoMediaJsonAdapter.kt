/*
 * Converts DtoMedia to and from a JSON object with seven members, all required and non-null: three
 * integers (id, width, height) and four strings (name, hash, ext, url). One integer adapter and
 * one string adapter serve every field of their type, so the label passed when creating each names
 * only the first such field. fromJson collects values into nullable locals and builds the object
 * after the closing brace. toJson writes the seven names in the order of the options table.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DtoMedia].
 */
public class DtoMediaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoMedia>() {
    /**
     * Each name's position here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "width",
            "height",
            "hash",
            "ext",
            "url",
            )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
            )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
            )

    override fun fromJson(reader: JsonReader): DtoMedia {
        var id: Int? = null
        var name: String? = null
        var width: Int? = null
        var height: Int? = null
        var hash: String? = null
        var ext: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null in any member fails at once through unexpectedNull. A missing member
                // fails only when the object is built, and a repeated member keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                        reader)

                3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)

                4 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
                        reader)

                5 -> ext = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ext", "ext",
                        reader)

                6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when several members are absent, the one reported
        // is the first missing one among id, name, width, height, hash, ext and url.
        return DtoMedia(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
                ext = ext ?: throw Util.missingProperty("ext", "ext", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                )
    }

    override fun toJson(writer: JsonWriter, value: DtoMedia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("width")
        intAdapter.toJson(writer, value.width)

        writer.name("height")
        intAdapter.toJson(writer, value.height)

        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)

        writer.name("ext")
        stringAdapter.toJson(writer, value.ext)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    /**
     * 30 = 21 for the prefix + 8 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("DtoMedia")
        append(')')
    }
}
