/*
 * Serialises DtoTargetTag as a JSON object with id, meta and metrics, where meta carries
 * tagDetail. fromJson takes the keys in any order and skips unknown ones. It tracks which optional
 * keys were present so that absent ones fall back to the constructor defaults. toJson always emits
 * the three names in the same order.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetTagJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTargetTag>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson use.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "meta", "metrics")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val tagDetailAdapter: JsonAdapter<DtoTargetTagDetail> = moshi.adapter(DtoTargetTagDetail::class.java, emptySet(), "tagDetail")
    private val metricsAdapter: JsonAdapter<DtoTargetMetrics> = moshi.adapter(DtoTargetMetrics::class.java, emptySet(), "metrics")

    @Volatile
    private var constructorRef: Constructor<DtoTargetTag>? = null

    override fun fromJson(reader: JsonReader): DtoTargetTag? {
        var id: String? = null
        var tagDetail: DtoTargetTagDetail? = null
        var metrics: DtoTargetMetrics? = null

        // Bits 1 and 2 stand for meta and metrics. Each one is cleared when its key is read, and
        // the id bit is never touched.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    // A JSON null here still clears the bit, but since tagDetail defaults to null,
                    // the result is the same as leaving the key out.
                    tagDetail = tagDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    metrics = metricsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with 2 and 4 cleared, which means both meta and metrics were seen and
        // the ordinary constructor suffices.
        return if (mask0 == 0xfffffff9.toInt()) {
            DtoTargetTag(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                tagDetail = tagDetail,
                metrics = metrics
            )
        } else {
            // Kotlin's default-arguments constructor uses the remaining set bits to decide which
            // parameters take their defaults; for example, if only metrics was read, the mask is
            // 0xfffffffb and tagDetail defaults to null.
            val localConstructor: Constructor<DtoTargetTag> = constructorRef ?:
            DtoTargetTag::class.java.getDeclaredConstructor(
                String::class.java, DtoTargetTagDetail::class.java, DtoTargetMetrics::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it };
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                tagDetail,
                metrics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DtoTargetTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("meta")
        tagDetailAdapter.toJson(writer, value_.tagDetail)
        writer.name("metrics")
        metricsAdapter.toJson(writer, value_.metrics)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DtoTargetTag").append(')') }
}
