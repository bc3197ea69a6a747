/*
 * Converts DtoTargetPuzzle to and from a JSON object whose keys are id, meta and metrics, with
 * puzzleDetail stored under meta. fromJson reads the keys in any order through three adapters
 * taken from the shared Moshi. It records in a bitmask which optional keys appeared, then builds
 * the object through either the plain constructor or a cached reflective one. toJson writes all
 * three names in a fixed order.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetPuzzleJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTargetPuzzle>() {
    /**
     * selectName returns each name's index here, so 0 is id, 1 is meta and 2 is metrics, which
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "meta", "metrics")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val detailAdapter: JsonAdapter<DtoTargetPuzzleDetail> = moshi.adapter(DtoTargetPuzzleDetail::class.java, emptySet(), "puzzleDetail")
    private val metricsAdapter: JsonAdapter<DtoTargetMetrics> = moshi.adapter(DtoTargetMetrics::class.java, emptySet(), "metrics")

    @Volatile
    private var constructorRef: Constructor<DtoTargetPuzzle>? = null

    override fun fromJson(reader: JsonReader): DtoTargetPuzzle? {
        var id: String? = null
        var puzzleDetail: DtoTargetPuzzleDetail? = null
        var metrics: DtoTargetMetrics? = null

        // Every bit starts set. Bit 1 (value 2) is cleared once meta is read and bit 2 (value 4)
        // once metrics is read, even when the JSON value is null.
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
                    puzzleDetail = detailAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    metrics = metricsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // When both optional keys were read, the mask is -1 with 2 and 4 cleared, which is
        // 0xfffffff9, so no defaults are needed.
        return if (mask0 == 0xfffffff9.toInt()) {
            DtoTargetPuzzle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                puzzleDetail = puzzleDetail,
                metrics = metrics
            )
        } else {
            // Kotlin's default-arguments constructor takes the mask and a marker, and fills each
            // parameter whose bit is still set from its declared default; for example, reading
            // only meta gives 0xfffffffd, so metrics gets its default.
            val localConstructor: Constructor<DtoTargetPuzzle> = constructorRef ?:
            DtoTargetPuzzle::class.java.getDeclaredConstructor(
                String::class.java, DtoTargetPuzzleDetail::class.java, DtoTargetMetrics::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it };
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                puzzleDetail,
                metrics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DtoTargetPuzzle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("meta")
        detailAdapter.toJson(writer, value_.puzzleDetail)
        writer.name("metrics")
        metricsAdapter.toJson(writer, value_.metrics)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DtoTargetPuzzle").append(')') }
}
