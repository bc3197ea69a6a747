/*
 * Turns a search article JSON object into a DtoSearchArticle and back. The constructor fetches one
 * adapter per distinct value type from Moshi. A single String adapter serves title and type, and a
 * nullable one serves six optional text fields. fromJson walks the keys in any order, storing each
 * in a local, and only after endObject checks that id, title, type and published_at were seen; the
 * other nine fields may be absent or null. toJson writes all thirteen keys in the declared order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class DtoSearchArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoSearchArticle>() {
    /**
     * Each name's position is its selectName index, from 0 for id to 12 for author, and must match
     * the when branches in fromJson. Inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "author"
    )
    private val nonNullIntAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id"
        )
    private val nonNullStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )
    /**
     * Uses the same String type as nonNullStringAdapter but is typed nullable. It is shared by
     * main_category, alternative_category, lead_text, preview_lead, simplecast_id and author.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mainCategory"
        )
    /**
     * Each list element goes to the DtoImage adapter from Moshi, and a null head_images stays
     * null.
     */
    private val nullableListOfDtoImageAdapter: JsonAdapter<List<DtoImage>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DtoImage::class.java
            ),
            emptySet(),
            "headImages"
        )
    /**
     * Moshi has no built-in Date adapter, so the Moshi instance passed in must have one
     * registered, or creating this adapter fails. That adapter decides which published_at formats
     * are accepted.
     */
    private val nonNullDateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "publishedAt"
        )
    private val nullableListOfDtoTagAdapter: JsonAdapter<List<DtoTag>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DtoTag::class.java
            ),
            emptySet(),
            "tags"
        )
    /**
     * Uses the boxed Boolean type so that a JSON null for premium is accepted and kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPremium"
        )

    override fun toString(): String = "GeneratedJsonAdapter(DtoSearchArticle)"

    override fun fromJson(reader: JsonReader): DtoSearchArticle {
        var localId: Int? = null
        var localTitle: String? = null
        var localType: String? = null
        var localMainCategory: String? = null
        var localAlternativeCategory: String? = null
        var localLeadText: String? = null
        var localPreviewLead: String? = null
        var localHeadImages: List<DtoImage>? = null
        var localPublishedAt: Date? = null
        var localSimplecastId: String? = null
        var localTags: List<DtoTag>? = null
        var localPremium: Boolean? = null
        var localAuthor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field raises an error at once, while a missing key is
                // caught only after the loop.
                0 -> localId = nonNullIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> localTitle = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> localType = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional fields take the decoded value as it is, so a JSON null and an absent
                // key both end as null.
                3 -> localMainCategory = nullableStringAdapter.fromJson(reader)
                4 -> localAlternativeCategory = nullableStringAdapter.fromJson(reader)
                5 -> localLeadText = nullableStringAdapter.fromJson(reader)
                6 -> localPreviewLead = nullableStringAdapter.fromJson(reader)
                7 -> localHeadImages = nullableListOfDtoImageAdapter.fromJson(reader)
                // The error names both the Kotlin property publishedAt and the JSON key
                // published_at.
                8 -> localPublishedAt = nonNullDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "published_at", reader)
                9 -> localSimplecastId = nullableStringAdapter.fromJson(reader)
                10 -> localTags = nullableListOfDtoTagAdapter.fromJson(reader)
                11 -> localPremium = nullableBooleanAdapter.fromJson(reader)
                12 -> localAuthor = nullableStringAdapter.fromJson(reader)
                // Key was not in the list, skip (unknownKeys are ignored)
                else -> {
                    // Names that do not match are skipped together with their value, so extra
                    // fields in the object do not make parsing fail.
                    reader.skipName()
                    reader.skipValue() // Skip value of unknown json key
                }
            }
        }

        reader.endObject()

        // For example, an object holding only id, title and type throws missingProperty for
        // publishedAt with the JSON key published_at. One that also has published_at builds an
        // article with the nine optional fields set to null.
        return DtoSearchArticle(
            id = localId ?: throw Util.missingProperty("id", "id", reader),
            title = localTitle ?: throw Util.missingProperty("title", "title", reader),
            type = localType ?: throw Util.missingProperty("type", "type", reader),
            mainCategory = localMainCategory,
            alternativeCategory = localAlternativeCategory,
            leadText = localLeadText,
            previewLead = localPreviewLead,
            headImages = localHeadImages,
            publishedAt = localPublishedAt ?: throw Util.missingProperty("publishedAt", "published_at", reader),
            simplecastId = localSimplecastId,
            tags = localTags,
            isPremium = localPremium,
            author = localAuthor
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DtoSearchArticle?
    ) {
        // Writing a null article throws here, so nullable positions need the adapter's nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nonNullIntAdapter.toJson(
            writer,
            value.id
        )
        writer.name("title")
        nonNullStringAdapter.toJson(
            writer,
            value.title
        )
        writer.name("type")
        nonNullStringAdapter.toJson(
            writer,
            value.type
        )
        // Optional fields are written even when null, and whether a null key appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("main_category")
        nullableStringAdapter.toJson(
            writer,
            value.mainCategory
        )
        writer.name("alternative_category")
        nullableStringAdapter.toJson(
            writer,
            value.alternativeCategory
        )
        writer.name("lead_text")
        nullableStringAdapter.toJson(
            writer,
            value.leadText
        )
        writer.name("preview_lead")
        nullableStringAdapter.toJson(
            writer,
            value.previewLead
        )
        writer.name("head_images")
        nullableListOfDtoImageAdapter.toJson(
            writer,
            value.headImages
        )
        writer.name("published_at")
        nonNullDateAdapter.toJson(
            writer,
            value.publishedAt
        )
        writer.name("simplecast_id")
        nullableStringAdapter.toJson(
            writer,
            value.simplecastId
        )
        writer.name("tags")
        nullableListOfDtoTagAdapter.toJson(
            writer,
            value.tags
        )
        writer.name("premium")
        nullableBooleanAdapter.toJson(
            writer,
            value.isPremium
        )
        writer.name("author")
        nullableStringAdapter.toJson(
            writer,
            value.author
        )
        writer.endObject()
    }
}
