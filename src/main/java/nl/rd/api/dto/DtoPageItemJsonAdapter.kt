/*
 * Converts DtoPageItem to and from JSON, and only id and the component key are mandatory. fromJson
 * throws if either of them is null or absent. The other six fields are copied through as whatever
 * their adapters return, so a null and a missing key both end up as null. toJson writes all eight
 * keys in a fixed order and passes nullable values straight to the delegate adapters.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoPageItemJsonAdapter(moshi: Moshi) : JsonAdapter<DtoPageItem>() {
    /**
     * The index order here must match the when branches in fromJson, since selectName returns the
     * position of the matched name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "__component", "tag", "queue", "teaserqueue", "type", "maximum_numbers_of_articles")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * This adapter is shared by title and type, and because both are nullable, a null it returns
     * is stored as is.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val componentAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "component")

    private val tagAdapter: JsonAdapter<DtoTag> =
        moshi.adapter(DtoTag::class.java, emptySet(), "tag")

    private val queueAdapter: JsonAdapter<DtoQueue> =
        moshi.adapter(DtoQueue::class.java, emptySet(), "queue")

    private val teaserQueueAdapter: JsonAdapter<DtoTeaserQueue> =
        moshi.adapter(DtoTeaserQueue::class.java, emptySet(), "teaserQueue")

    /**
     * It is requested with the boxed Integer type so the field can hold null, whereas intAdapter
     * uses the primitive type for the required id.
     */
    private val maxArticleAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxArticle")

    override fun fromJson(reader: JsonReader): DtoPageItem {
        var id: Int? = null
        var title: String? = null
        var component: String? = null
        var tag: DtoTag? = null
        var queue: DtoQueue? = null
        var teaserQueue: DtoTeaserQueue? = null
        var type: String? = null
        var maxArticle: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // id is required, so a JSON null here throws with an error naming both the
                    // property and its key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> title = stringAdapter.fromJson(reader)
                2 -> {
                    component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component", "__component", reader)
                }

                // The three nested references are optional: a missing key keeps null, and a JSON
                // null is stored as null.
                3 -> tag = tagAdapter.fromJson(reader)
                4 -> queue = queueAdapter.fromJson(reader)
                5 -> teaserQueue = teaserQueueAdapter.fromJson(reader)
                6 -> type = stringAdapter.fromJson(reader)
                7 -> maxArticle = maxArticleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Only id and component can fail here. For example, an object holding only id 5 and a
        // __component value yields an item whose six other fields are null.
        return DtoPageItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            component = component ?: throw Util.missingProperty("component", "__component", reader),
            tag = tag,
            queue = queue,
            teaserQueue = teaserQueue,
            type = type,
            maxArticle = maxArticle
        )
    }

    override fun toJson(writer: JsonWriter, dTO: DtoPageItem?) {
        if (dTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, dTO.id)
        writer.name("title")
        // title and type may be null and are passed on unchanged, so whether a null key is emitted
        // is left to the writer's null handling.
        stringAdapter.toJson(writer, dTO.title)
        writer.name("__component")
        componentAdapter.toJson(writer, dTO.component)
        writer.name("tag")
        tagAdapter.toJson(writer, dTO.tag)
        writer.name("queue")
        queueAdapter.toJson(writer, dTO.queue)
        writer.name("teaserqueue")
        teaserQueueAdapter.toJson(writer, dTO.teaserQueue)
        writer.name("type")
        stringAdapter.toJson(writer, dTO.type)
        writer.name("maximum_numbers_of_articles")
        maxArticleAdapter.toJson(writer, dTO.maxArticle)
        writer.endObject()
    }

    /**
     * 33 = 21 prefix characters + 11 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("DtoPageItem").append(')') }
}
