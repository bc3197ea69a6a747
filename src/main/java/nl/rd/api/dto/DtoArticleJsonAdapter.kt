/*
 * Maps the article JSON object onto DtoArticle and back across fourteen keys. fromJson keeps one
 * local per key and fills it as selectName matches. After endObject it checks that id, title, type
 * and published_at were all seen, then calls the constructor in declaration order. Nested
 * categories, images, tags and dates go to adapters obtained from the Moshi instance when this
 * adapter is built, so that instance must handle DtoArticleCategory, DtoImage, DtoTag and Date.
 * toJson writes all fourteen keys in the same order as options.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Moshi adapter for [DtoArticle], handling full article parsing including nested fields.
 *
 * - Required: id, title, type, publishedAt
 * - Optional: categories, images, tags, premium status etc.
 * Uses date/list adapters and throws on missing required fields.
 */
class DtoArticleJsonAdapter(moshi: Moshi) : JsonAdapter<DtoArticle>() {

    /**
     * The index of each name is its branch number in fromJson, from 0 for id through 13 for
     * show_media_icon. Inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "type",
        "main_category",
        "alternative_category",
        "lead_text",
        "preview_lead",
        "head_images",
        "published_at",
        "simplecast_id",
        "tags",
        "premium",
        "author",
        "show_media_icon"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * This non-null string adapter is shared by title and type; a JSON null for either is rejected
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val categoryAdapter: JsonAdapter<DtoArticleCategory?> =
        moshi.adapter(DtoArticleCategory::class.java, emptySet(), "mainCategory")
    /**
     * Shared by the six optional string keys: alternative_category, lead_text, preview_lead,
     * simplecast_id, author and show_media_icon.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "alternativeCategory")
    /**
     * Built from the parameterized List<DtoImage> type, so Moshi looks up the element adapter for
     * DtoImage.
     */
    private val listOfImageAdapter: JsonAdapter<List<DtoImage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DtoImage::class.java), emptySet(), "headImages")
    /**
     * Moshi has no built-in Date support, so the Moshi instance must have a Date adapter
     * registered or construction fails.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "publishedAt")
    private val listOfTagAdapter: JsonAdapter<List<DtoTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DtoTag::class.java), emptySet(), "tags")
    /**
     * Uses the boxed Boolean type, so an absent or null premium key leaves isPremium null rather
     * than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPremium")

    /**
     * Parses [DtoArticle] from JSON reader, handling all optional fields.
     * Requires id, title, type, publishedAt; throws otherwise.
     * Skips unknown fields.
     */
    override fun fromJson(reader: JsonReader): DtoArticle? {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var type: String? = null
        var mainCategory: DtoArticleCategory? = null
        var alternativeCategory: String? = null
        var leadText: String? = null
        var previewLead: String? = null
        var headImages: List<DtoImage>? = null
        var publishedAt: Date? = null
        var simplecastId: String? = null
        var tags: List<DtoTag>? = null
        var isPremium: Boolean? = null
        var author: String? = null
        var mediaIconCategory: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Required keys are null-checked as soon as they are read, so a JSON null fails at
                // that key rather than at the end.
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                3 -> mainCategory = categoryAdapter.fromJson(reader)
                4 -> alternativeCategory = nullableStringAdapter.fromJson(reader)
                5 -> leadText = nullableStringAdapter.fromJson(reader)
                6 -> previewLead = nullableStringAdapter.fromJson(reader)
                7 -> headImages = listOfImageAdapter.fromJson(reader)
                8 -> {
                    publishedAt = dateAdapter.fromJson(reader)
                    // The JSON key differs from the Kotlin name, so the error carries both
                    // publishedAt and published_at.
                    if (publishedAt == null) {
                        throw Util.unexpectedNull("publishedAt", "published_at", reader)
                    }
                }

                9 -> simplecastId = nullableStringAdapter.fromJson(reader)
                10 -> tags = listOfTagAdapter.fromJson(reader)
                11 -> isPremium = booleanAdapter.fromJson(reader)
                12 -> author = nullableStringAdapter.fromJson(reader)
                // show_media_icon is kept as the string mediaIconCategory, not as a boolean.
                13 -> mediaIconCategory = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Required fields are checked in the order id, title, type, publishedAt, so
        // {"id":1,"type":"x"} fails naming title. Optional locals that were never matched pass
        // into the constructor as null.
        return when {
            id == null -> throw Util.missingProperty("id", "id", reader)
            title == null -> throw Util.missingProperty("title", "title", reader)
            type == null -> throw Util.missingProperty("type", "type", reader)
            publishedAt == null -> throw Util.missingProperty("publishedAt", "published_at", reader)
            else -> DtoArticle(
                id,
                title,
                type,
                mainCategory,
                alternativeCategory,
                leadText,
                previewLead,
                headImages,
                publishedAt,
                simplecastId,
                tags,
                isPremium,
                author,
                mediaIconCategory
            )
        }
    }

    /**
     * Serializes [DtoArticle] to JSON, writing all fields with nullable types using respective adapters.
     * Handles required non-null and optional nullable fields.
     */
    override fun toJson(writer: JsonWriter, value: DtoArticle?) {
        // A null article is rejected rather than written; nullSafe() is needed where null must be
        // emitted.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        // Each property is written under the same JSON key that fromJson reads, reversing renames
        // such as isPremium to premium and mediaIconCategory to show_media_icon.
        writer.name("main_category")
        categoryAdapter.toJson(writer, value.mainCategory)
        writer.name("alternative_category")
        nullableStringAdapter.toJson(writer, value.alternativeCategory)
        writer.name("lead_text")
        nullableStringAdapter.toJson(writer, value.leadText)
        writer.name("preview_lead")
        nullableStringAdapter.toJson(writer, value.previewLead)
        writer.name("head_images")
        listOfImageAdapter.toJson(writer, value.headImages)
        writer.name("published_at")
        dateAdapter.toJson(writer, value.publishedAt)
        writer.name("simplecast_id")
        nullableStringAdapter.toJson(writer, value.simplecastId)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("show_media_icon")
        nullableStringAdapter.toJson(writer, value.mediaIconCategory)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append("(").append("DtoArticle").append(")")
    }
}
