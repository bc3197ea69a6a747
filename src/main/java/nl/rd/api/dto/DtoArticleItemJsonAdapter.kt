/*
 * Reads and writes DtoArticleItem as a JSON object holding an id and a nested article, which is
 * handed to whatever adapter the Moshi instance returns for DtoArticle. Both keys are mandatory. A
 * JSON null throws while that key is read, and a missing key throws after the object closes.
 * Unknown keys are skipped, and toJson writes id before article.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DtoArticleItem], an id paired with a single article.
 */
class DtoArticleItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoArticleItem>() {

    private val options = JsonReader.Options.of("id", "article")
    /**
     * Adapters are resolved once, when this adapter is built. A type that Moshi cannot handle
     * therefore fails at construction rather than during parsing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val articleAdapter: JsonAdapter<DtoArticle> = moshi.adapter(DtoArticle::class.java, emptySet(), "article")

    /**
     * Parses JSON into [DtoArticleItem], requiring both id and article fields.
     * Throws if either is null or missing.
     */
    override fun fromJson(reader: JsonReader): DtoArticleItem {
        reader.beginObject()
        var id: Int? = null
        var article: DtoArticle? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A present but null id is reported with both its Kotlin and JSON names (both
                    // id), before any later key is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    article = articleAdapter.fromJson(reader)
                    if (article == null) {
                        throw Util.unexpectedNull("article", "article", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order. For example, {"article":{...}} fails on id and
        // {"id":3} fails on article, and an object with neither key reports id.
        return when {
            id == null -> throw Util.missingProperty("id", "id", reader)
            article == null -> throw Util.missingProperty("article", "article", reader)
            else -> DtoArticleItem(id, article)
        }
    }

    /**
     * Serializes [DtoArticleItem] to JSON object with id and serialized article.
     */
    override fun toJson(writer: JsonWriter, value: DtoArticleItem?) {
        // A null item is rejected. Callers that must write null need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("article")
        articleAdapter.toJson(writer, value.article)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append("(").append("DtoArticleItem").append(")")
    }
}
