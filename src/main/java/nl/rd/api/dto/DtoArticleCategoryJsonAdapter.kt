/*
 * Converts between a JSON object and DtoArticleCategory using only the name and description keys,
 * both read and written through one nullable string adapter. Unknown keys are skipped, a key that
 * never appears leaves its field null, and toJson names name before description.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DtoArticleCategory], reading and writing name and description.
 */
class DtoArticleCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoArticleCategory>() {

    /**
     * Each key's position here is the index selectName returns: 0 is name and 1 is description.
     * Adding or reordering keys means changing the branches in fromJson to match.
     */
    private val options = JsonReader.Options.of("name", "description")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Parses JSON object into [DtoArticleCategory] by mapping name and description fields.
     */
    override fun fromJson(reader: JsonReader): DtoArticleCategory {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unmatched key, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object gives a category with both fields null. If a key repeats, its last value
        // wins.
        return DtoArticleCategory(name, description)
    }

    /**
     * Serializes [DtoArticleCategory] to JSON object with name and description string fields.
     */
    override fun toJson(writer: JsonWriter, value: DtoArticleCategory?) {
        // A null category is rejected rather than written. Wrap this adapter with nullSafe()
        // wherever a null value has to be emitted.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append("(").append("DtoArticleCategory").append(")")
    }
}
