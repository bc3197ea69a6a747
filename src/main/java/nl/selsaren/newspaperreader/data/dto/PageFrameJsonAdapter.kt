/*
 * Converts PageFrame values to and from JSON through Moshi's streaming JsonReader and JsonWriter.
 * The constructor resolves one adapter per value kind from the given Moshi, and both directions
 * reuse them, so the instance keeps no per-call state. fromJson matches each key against options
 * by index and parks decoded values in local nullable variables. Only after the object closes does
 * it check that the required ones arrived, build PageFrame, and set order afterwards. toJson
 * writes all eleven keys in one fixed order, mirroring the names fromJson accepts.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class PageFrameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageFrame>() {

    /**
     * selectName returns the position of a key in this list, so each when branch in fromJson is
     * tied to that position; for example "rel" is index 7 and fills relativePath, and reordering
     * entries without renumbering the branches would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "article_id",
        "title",
        "content",
        "id",
        "type",
        "urn",
        "rel",
        "images",
        "regions",
        "order",
    )
    /**
     * Nullable String adapter shared by url, title and urn, so those keys may hold JSON null or be
     * absent.
     */
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "url",
    )
    /**
     * Although named for articleId, this String adapter also reads and writes id, type and rel;
     * callers turn its null result into an error because all four are required.
     */
    private val articleIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "articleId",
    )
    private val contentAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf(),
        "content",
    )
    private val frameImagesAdapter: JsonAdapter<List<PageFrameImage>> =
        moshi.adapter<List<PageFrameImage>>(
            Types.newParameterizedType(
                MutableList::class.java,
                PageFrameImage::class.java,
            ),
            setOf(),
            "frameImages",
        )
    private val frameRegionsAdapter: JsonAdapter<List<PageFrameRegion>> =
        moshi.adapter<List<PageFrameRegion>>(
            Types.newParameterizedType(
                MutableList::class.java,
                PageFrameRegion::class.java,
            ),
            setOf(),
            "frameRegions",
        )
    /**
     * Boxed Integer type, so a JSON null decodes to a null Int instead of failing.
     */
    private val orderAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf(),
        "order",
    )

    /**
     * Values are collected first because JSON keys arrive in any order; a repeated key simply
     * overwrites its local, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): PageFrame {
        var articleId: String? = null
        var content: Boolean? = null
        var id: String? = null
        var type: String? = null
        var relativePath: String? = null
        var frameImages: List<PageFrameImage>? = null
        var frameRegions: List<PageFrameRegion>? = null
        var url: String? = null
        var articleTitle: String? = null
        var urn: String? = null
        var order: Int? = null
        // Tracks whether "order" appeared at all, since null is a legal decoded value: an absent
        // key leaves PageFrame's own order untouched, while "order": null still overwrites it with
        // null.
        var hasOrder = false
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit null for a required key fails at once through unexpectedNull,
                    // which names both the Kotlin property and the JSON key; an absent key is
                    // caught later by missingProperty.
                    articleId = articleIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "articleId",
                        "article_id",
                        reader,
                    )
                }

                2 -> {
                    // title goes through the nullable adapter, so a null or missing title leaves
                    // articleTitle null.
                    articleTitle = urlAdapter.fromJson(reader)
                }

                3 -> {
                    content = contentAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                }

                4 -> {
                    id = articleIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                5 -> {
                    type = articleIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                6 -> {
                    urn = urlAdapter.fromJson(reader)
                }

                7 -> {
                    relativePath = articleIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "relativePath",
                        "rel",
                        reader,
                    )
                }

                8 -> {
                    frameImages = frameImagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "frameImages",
                        "images",
                        reader,
                    )
                }

                9 -> {
                    frameRegions = frameRegionsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "frameRegions",
                        "regions",
                        reader,
                    )
                }

                10 -> {
                    order = orderAdapter.fromJson(reader)
                    hasOrder = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together discard an unrecognised key and its whole
                    // value, nested arrays and objects included, so extra fields in the payload do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared, and missingProperty
        // reports it; url, articleTitle and urn simply stay null when absent.
        return PageFrame(
            url = url,
            articleTitle = articleTitle,
            urn = urn,
            articleId = articleId ?: throw missingProperty("articleId", "article_id", reader),
            content = content ?: throw missingProperty("content", "content", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            relativePath = relativePath ?: throw missingProperty("relativePath", "rel", reader),
            frameImages = frameImages ?: throw missingProperty("frameImages", "images", reader),
            frameRegions = frameRegions ?: throw missingProperty("frameRegions", "regions", reader),
        ).apply {
            // order is not a constructor argument, so it is assigned on the built object, and only
            // when the key was read.
            if (hasOrder) {
                this.order = order
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PageFrame?) {
        // A null top-level value is refused; the message points callers to nullSafe() for nullable
        // use.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("article_id")
        articleIdAdapter.toJson(writer, value.articleId)
        writer.name("title")
        urlAdapter.toJson(writer, value.articleTitle)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("id")
        articleIdAdapter.toJson(writer, value.id)
        writer.name("type")
        articleIdAdapter.toJson(writer, value.type)
        writer.name("urn")
        urlAdapter.toJson(writer, value.urn)
        writer.name("rel")
        articleIdAdapter.toJson(writer, value.relativePath)
        writer.name("images")
        frameImagesAdapter.toJson(writer, value.frameImages)
        writer.name("regions")
        frameRegionsAdapter.toJson(writer, value.frameRegions)
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    /**
     * The capacity 31 equals the length of the finished text "GeneratedJsonAdapter(PageFrame)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PageFrame").append(')')
    }
}
