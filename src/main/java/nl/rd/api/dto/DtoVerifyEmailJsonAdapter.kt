/*
 * Converts a DtoVerifyEmail to and from a JSON object with the keys template and originator_url.
 * fromJson records which keys it saw in a bit mask. When a key is missing, it builds the object
 * through a cached reflected constructor that fills in defaults.
 */
package nl.rd.api.dto

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoVerifyEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoVerifyEmail>() {

    /**
     * Index 0 matches template and index 1 matches originator_url, and selectName in fromJson
     * returns these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template", "originator_url")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "template")

    /**
     * Looked up on the first read that lacks a key, then reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<DtoVerifyEmail>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DtoVerifyEmail").append(')')
    }

    override fun fromJson(reader: JsonReader): DtoVerifyEmail {
        reader.beginObject()
        var template: String? = null
        var origin: String? = null
        // All bits start set. Bit 0 is cleared when template is read, and bit 1 when
        // originator_url is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    template = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template", "template", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "originator_url", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, which means both keys were present and no defaults
        // are needed.
        if (mask == -4) {
            return DtoVerifyEmail(template!!, origin!!)
        }
        val constructorRef = this.constructorRef ?: DtoVerifyEmail::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Set bits tell the constructor which arguments to default. With only template present the
        // mask is -2, so origin gets its default.
        return constructorRef.newInstance(template, origin, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DtoVerifyEmail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("originator_url")
        stringAdapter.toJson(writer, value.origin)
        writer.endObject()
    }
}
