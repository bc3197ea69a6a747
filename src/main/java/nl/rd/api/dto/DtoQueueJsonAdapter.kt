/*
 * Maps DtoQueue to and from a JSON object with the keys id, title, type and category. fromJson
 * collects values into locals while it walks the keys, then builds the queue after the object
 * ends. The id, title and type fields are required and must not be null, while category may be
 * absent or null. One String adapter serves both title and type, and toJson writes all four keys
 * in a fixed order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoQueueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoQueue>() {
    /**
     * The positions give the selectName indices: 0 is id, 1 is title, 2 is type and 3 is category.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "category")
    private val nonNullIntAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )
    private val nonNullStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    /**
     * The boxed Integer type gives an adapter that accepts JSON null, which the primitive int
     * adapter above rejects.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "category",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DtoQueue)"

    override fun fromJson(reader: JsonReader): DtoQueue {
        var localId: Int? = null
        var localTitle: String? = null
        var localType: String? = null
        var localCategory: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    localId =
                        nonNullIntAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                1 ->
                    localTitle =
                        nonNullStringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                // The type value reuses the title adapter; only the names in the error message
                // differ.
                2 ->
                    localType =
                        nonNullStringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                // There is no null check here, so both a JSON null and an absent category key
                // leave localCategory null.
                3 ->
                    localCategory =
                        nullableIntAdapter.fromJson(
                            reader,
                        )
                // Key was not in the list, skip (unknownKeys are ignored)
                else -> {
                    reader.skipName()
                    // The unknown value is skipped whatever its shape, so extra fields in the
                    // object do not break parsing.
                    reader.skipValue() // Skip value of unknown json key
                }
            }
        }

        reader.endObject()

        // For example, {"id":3,"title":"a","type":"b"} yields a DtoQueue whose category is null,
        // while leaving out type throws missingProperty.
        return DtoQueue(
            id = localId ?: throw Util.missingProperty("id", "id", reader),
            title = localTitle ?: throw Util.missingProperty("title", "title", reader),
            type = localType ?: throw Util.missingProperty("type", "type", reader),
            category = localCategory,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DtoQueue?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nonNullIntAdapter.toJson(
            writer,
            value.id,
        )
        writer.name("title")
        nonNullStringAdapter.toJson(
            writer,
            value.title,
        )
        writer.name("type")
        nonNullStringAdapter.toJson(
            writer,
            value.type,
        )
        // A null category is passed to the writer as null. Whether the category key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("category")
        nullableIntAdapter.toJson(
            writer,
            value.category,
        )
        writer.endObject()
    }
}
