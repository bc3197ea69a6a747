package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DtoTargetMetricsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetMetrics>() {
    private val options: JsonReader.Options = JsonReader.Options.a("readTime", "scrollPercentage")
    /**
     * Primitive int adapter rejects null, and it serves both readTime and scrollPercentage.
     */
    private val readTimeAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, emptySet(), "readTime")

    override fun fromJson(reader: JsonReader): DtoTargetMetrics {
        var readTime: Int? = null
        var scrollPercentage: Int? = null
        reader.c()
        while (reader.m()) {
            when (reader.Y(options)) {
                -1 -> {
                    reader.f0()
                    reader.g0()
                }

                0 -> {
                    readTime = readTimeAdapter.fromJson(reader)
                    // Both fields are required: an explicit null throws here, an absent key throws
                    // after the loop.
                    if (readTime == null) {
                        throw Util.m("readTime", "readTime", reader)
                    }
                }

                1 -> {
                    scrollPercentage = readTimeAdapter.fromJson(reader)
                    if (scrollPercentage == null) {
                        throw Util.m("scrollPercentage", "scrollPercentage", reader)
                    }
                }
            }
        }
        reader.g()
        // No defaults exist, so there is no mask or reflective constructor.
        return DtoTargetMetrics(
            readTime = readTime ?: throw Util.g("readTime", "readTime", reader),
            scrollPercentage = scrollPercentage ?: throw Util.g("scrollPercentage", "scrollPercentage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DtoTargetMetrics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.s("readTime")
        // Boxed because the adapter is typed on Int objects.
        this.readTimeAdapter.toJson(writer, Integer.valueOf(value.readTime))
        writer.s("scrollPercentage")
        this.readTimeAdapter.toJson(writer, Integer.valueOf(value.scrollPercentage))
        writer.h()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("DtoTargetMetrics")
        append(')')
    }
}
