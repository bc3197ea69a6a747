/*
 * Turns a JSON object into a DtoTargetArticleDetail and back. fromJson matches each key against
 * the options table and records in a bitmask which optional fields appeared. When all five
 * appeared it calls the plain constructor; otherwise it uses the cached Kotlin default-argument
 * constructor, so absent fields take the class's declared defaults. toJson writes all six keys in
 * a fixed order. Adapters of the same type are shared, so sections reuses the list adapter and
 * isPodcastArticle reuses the Boolean adapter.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DtoTargetArticleDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetArticleDetail>() {
    /**
     * The position of each name in this table is the branch number that selectName returns below;
     * the JSON key "pubDateTime" at index 4 fills publicationDateTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "authors", "sections", "isPremium", "pubDateTime", "isPodcastArticle")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val authorsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "authors")
    private val isPremiumAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPremium")
    private val pubDateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "publicationDateTime")

    /**
     * Default-argument constructor, looked up by reflection on first need and then reused;
     * concurrent first calls may each look it up, and volatile makes the stored reference visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<DtoTargetArticleDetail>? = null

    override fun fromJson(reader: JsonReader): DtoTargetArticleDetail {
        var title: String? = null
        var authors: List<String>? = null
        var sections: List<String>? = null
        var isPremium: Boolean? = null
        var publicationDateTime: String? = null
        var isPodcastArticle: Boolean? = null
        // Set bits mark parameters left at their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = titleAdapter.fromJson(reader)
                    // Title is required: an explicit JSON null fails here, while an absent key
                    // fails later through missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    authors = authorsAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the value read is null, so an explicit null
                    // reaches the constructor instead of the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    sections = authorsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    isPremium = isPremiumAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    publicationDateTime = pubDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    isPodcastArticle = isPremiumAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared, so it matches only when all five optional
        // keys were read; if only "sections" was absent, bit 2 stays set, mask0 is 0xffffffc5 and
        // the reflective path runs.
        if (mask0 == 0xffffffc1.toInt()) {
            return DtoTargetArticleDetail(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                authors = authors,
                sections = sections,
                isPremium = isPremium,
                publicationDateTime = publicationDateTime,
                isPodcastArticle = isPodcastArticle
            )
        } else {
            val localConstructor: Constructor<DtoTargetArticleDetail> = this.constructorRef ?:
                    DtoTargetArticleDetail::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        List::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // defaults, and the marker argument is passed as null.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                authors,
                sections,
                isPremium,
                publicationDateTime,
                isPodcastArticle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DtoTargetArticleDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, value.title)
        writer.name("authors")
        this.authorsAdapter.toJson(writer, value.authors)
        writer.name("sections")
        this.authorsAdapter.toJson(writer, value.sections)
        writer.name("isPremium")
        this.isPremiumAdapter.toJson(writer, value.isPremium)
        // The field is written under "pubDateTime", the same key fromJson reads, so the output
        // parses back into publicationDateTime; null fields are still named, and the writer
        // decides what is emitted for them.
        writer.name("pubDateTime")
        this.pubDateTimeAdapter.toJson(writer, value.publicationDateTime)
        writer.name("isPodcastArticle")
        this.isPremiumAdapter.toJson(writer, value.isPodcastArticle)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("DtoTargetArticleDetail")
        append(')')
    }
}
