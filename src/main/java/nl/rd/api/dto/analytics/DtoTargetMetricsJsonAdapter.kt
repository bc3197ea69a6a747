/*
 * Converts DtoTargetMetrics to and from a JSON object with two integer keys. One primitive Int
 * adapter is shared by both fields, and both fields are required, so the object is built directly
 * with no mask or reflection.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DtoTargetMetricsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetMetrics>() {
    private val options: JsonReader.Options = JsonReader.Options.of("readTime", "scrollPercentage")
    /**
     * The adapter is requested for the primitive int type and is reused for scrollPercentage as
     * well.
     */
    private val readTimeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "readTime")

    override fun fromJson(reader: JsonReader): DtoTargetMetrics {
        var readTime: Int? = null
        var scrollPercentage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    readTime = readTimeAdapter.fromJson(reader)
                    // A null reading is rejected at once; an absent key is caught by
                    // missingProperty after endObject.
                    if (readTime == null) {
                        throw Util.unexpectedNull("readTime", "readTime", reader)
                    }
                }

                1 -> {
                    scrollPercentage = readTimeAdapter.fromJson(reader)
                    if (scrollPercentage == null) {
                        throw Util.unexpectedNull("scrollPercentage", "scrollPercentage", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Both values are checked in argument order, so an object missing both keys reports
        // readTime first.
        return DtoTargetMetrics(
            readTime = readTime ?: throw Util.missingProperty("readTime", "readTime", reader),
            scrollPercentage = scrollPercentage ?: throw Util.missingProperty("scrollPercentage", "scrollPercentage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DtoTargetMetrics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("readTime")
        // The shared adapter is typed on the boxed Int, so each value is boxed with
        // Integer.valueOf before writing.
        this.readTimeAdapter.toJson(writer, Integer.valueOf(value.readTime))
        writer.name("scrollPercentage")
        this.readTimeAdapter.toJson(writer, Integer.valueOf(value.scrollPercentage))
        writer.endObject()
    }

    /**
     * 38 is 21 prefix characters, 16 for the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("DtoTargetMetrics")
        append(')')
    }
}
