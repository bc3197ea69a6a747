/*
 * Turns JSON objects into DtoLoginInfo and back. Password is required, email may be null, and both
 * email and service_code may be left out so that the data class defaults apply. fromJson records
 * in a bit mask which defaulted fields were read. It then calls the ordinary constructor if both
 * were present, or otherwise a reflectively found constructor that fills in defaults for the
 * missing ones. toJson always writes all three names.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [DtoLoginInfo].
 */
public class DtoLoginInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DtoLoginInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "email",
            "password",
            "service_code",
            )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
            )

    /**
     * This non-null adapter is shared by password and service_code; the two adapters above differ
     * only in whether they allow null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "password",
            )

    @Volatile
    private var constructorRef: Constructor<DtoLoginInfo>? = null

    override fun fromJson(reader: JsonReader): DtoLoginInfo {
        var email: String? = null
        var password: String? = null
        var serviceCode: String? = null
        // Every bit starts set, meaning "use the default". Bit 0 stands for email, bit 1 for
        // password and bit 2 for service_code, and only bits 0 and 2 are ever cleared.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> {
                    serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCode",
                            "service_code", reader)
                    // Worked example: with both fields read, -1 and not 1 gives -2, and -2 and not
                    // 4 gives -6.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -6: both defaulted properties (email and service_code) were present
        return if (mask == -6) {
            DtoLoginInfo(
                    email = email,
                    password = password ?: throw Util.missingProperty("password", "password", reader),
                    serviceCode = serviceCode as String,
                    )
        } else {
            // In Kotlin's defaults constructor, each set mask bit makes the constructor ignore the
            // passed argument and use the default instead. For example, JSON with only email and
            // password gives mask -2, so the null serviceCode is replaced by the declared default.
            // The trailing null fills the marker parameter.
            val localConstructor: Constructor<DtoLoginInfo> = this.constructorRef
                    ?: DtoLoginInfo::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this.constructorRef = it }

            localConstructor.newInstance(
                    email,
                    password ?: throw Util.missingProperty("password", "password", reader),
                    serviceCode,
                    mask,
                    null,
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: DtoLoginInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("service_code")
        stringAdapter.toJson(writer, value.serviceCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("DtoLoginInfo")
        append(')')
    }
}
