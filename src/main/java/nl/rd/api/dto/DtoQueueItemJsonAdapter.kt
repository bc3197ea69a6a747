/*
 * Converts DtoQueueItem to and from a JSON object with the keys id, title and article_queue_item,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson reads
 * the keys in any order into local variables and builds the item only after the object is closed.
 * A missing key or a JSON null for any of the three fields raises a JsonDataException that names
 * the property, the JSON key and the reader path. toJson writes the three keys in a fixed order,
 * and no state changes after construction.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DtoQueueItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoQueueItem>() {
    /**
     * The position of each name is the index selectName returns: 0 is id, 1 is title and 2 is
     * article_queue_item. These must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "article_queue_item")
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
     * Each list element goes to the DtoArticleItem adapter that Moshi resolves. The trailing
     * string is only the property name used to label errors.
     */
    private val nonNullListOfDtoArticleItemAdapter: JsonAdapter<List<DtoArticleItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DtoArticleItem::class.java,
            ),
            emptySet(),
            "articles",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DtoQueueItem)"

    override fun fromJson(reader: JsonReader): DtoQueueItem {
        var localId: Int? = null
        var localTitle: String? = null
        var localArticles: List<DtoArticleItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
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
                2 ->
                    localArticles =
                        nonNullListOfDtoArticleItemAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "articles",
                                "article_queue_item",
                                reader,
                            )
                // Key was not in the list, skip (unknownKeys are ignored)
                else -> {
                    // For an unknown key, both the name and the whole value, even a nested object
                    // or array, are discarded so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue() // Skip value of unknown json key
                }
            }
        }

        reader.endObject()

        // Required fields are checked only here, after the whole object has been read. For
        // example, {"id":1,"title":"x"} throws missingProperty for articles with the JSON key
        // article_queue_item.
        return DtoQueueItem(
            id = localId ?: throw Util.missingProperty("id", "id", reader),
            title = localTitle ?: throw Util.missingProperty("title", "title", reader),
            articles = localArticles ?: throw Util.missingProperty("articles", "article_queue_item", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DtoQueueItem?,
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
        writer.name("article_queue_item")
        nonNullListOfDtoArticleItemAdapter.toJson(
            writer,
            value.articles,
        )
        writer.endObject()
    }
}
