/*
 * Reads and writes a DtoTargetArticle as a JSON object with an id, a "meta" object and a "metrics"
 * object. The nested objects go through the DtoTargetArticleDetail and DtoTargetMetrics adapters
 * obtained from the same Moshi instance. fromJson records in a bitmask which of the two optional
 * keys appeared. It uses the direct constructor only when both did; otherwise it uses the
 * reflective default-argument constructor cached in constructorRef.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DtoTargetArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetArticle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "meta", "metrics")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The JSON key "meta" maps to the articleDetail property, both here and in toJson.
     */
    private val articleDetailAdapter: JsonAdapter<DtoTargetArticleDetail> = moshi.adapter(DtoTargetArticleDetail::class.java, emptySet(), "articleDetail")
    private val metricsAdapter: JsonAdapter<DtoTargetMetrics> = moshi.adapter(DtoTargetMetrics::class.java, emptySet(), "metrics")

    @Volatile
    private var constructorRef: Constructor<DtoTargetArticle>? = null

    override fun fromJson(reader: JsonReader): DtoTargetArticle {
        var id: String? = null
        var articleDetail: DtoTargetArticleDetail? = null
        var metrics: DtoTargetMetrics? = null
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
                    id = idAdapter.fromJson(reader)
                    // A null id fails immediately; a missing id fails after the object is closed,
                    // in either constructor branch.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    articleDetail = articleDetailAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    metrics = metricsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. For example, {"id":"a","meta":{...}} without
        // metrics leaves bit 2 set, mask0 becomes 0xfffffffd, and the synthetic constructor
        // applies the default for metrics.
        if (mask0 == 0xfffffff9.toInt()) {
            return DtoTargetArticle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                articleDetail = articleDetail,
                metrics = metrics
            )
        } else {
            // The constructor is looked up once, using the parameter types of the Kotlin
            // default-argument constructor: the three properties, the int mask and the marker
            // class.
            val localConstructor: Constructor<DtoTargetArticle> = this.constructorRef ?:
                    DtoTargetArticle::class.java.getDeclaredConstructor(String::class.java,
                        DtoTargetArticleDetail::class.java, DtoTargetMetrics::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                articleDetail,
                metrics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DtoTargetArticle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        // Both nested values are handed to their adapters even when null, so the output depends on
        // how those adapters and the writer treat nulls.
        writer.name("meta")
        this.articleDetailAdapter.toJson(writer, value.articleDetail)
        writer.name("metrics")
        this.metricsAdapter.toJson(writer, value.metrics)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("DtoTargetArticle")
        append(')')
    }
}
