/*
 * Reads and writes DtoAuthorizations, whose two properties both carry Kotlin defaults. fromJson
 * records which keys were present in a bit mask. When both arrived it calls the normal
 * constructor; otherwise it calls the Kotlin default-arguments constructor through reflection, so
 * missing properties receive their declared defaults. That constructor is looked up once and
 * cached in constructorRef.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DtoAuthorizations], mapping the authorization key to rdAuthorizations and the preferences list.
 */
class DtoAuthorizationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoAuthorizations>() {

    private val options = JsonReader.Options.of("rd.nl", "preferences")
    private val rdAuthorizationsAdapter: JsonAdapter<DtoRdAuthorizations> =
        moshi.adapter(DtoRdAuthorizations::class.java, emptySet(), "rdAuthorizations")
    private val preferencesAdapter: JsonAdapter<List<Map<String, String>>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        ),
        emptySet(),
        "preferences"
    )
    @Volatile
    private var constructorRef: Constructor<DtoAuthorizations>? = null

    /**
     * Parses JSON object into [DtoAuthorizations] by reading the authorization and preferences fields.
     * Throws if rdAuthorizations is null, uses constructor with mask for defaults.
     */
    override fun fromJson(reader: JsonReader): DtoAuthorizations {
        reader.beginObject()
        var rdAuthorizations: DtoRdAuthorizations? = null
        var preferences: List<Map<String, String>>? = null
        // All bits set means every property is still defaulted. Bit 0 stands for rdAuthorizations
        // and bit 1 for preferences; each is cleared once its key is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rdAuthorizations = rdAuthorizationsAdapter.fromJson(reader)
                    if (rdAuthorizations == null) {
                        throw Util.unexpectedNull("rdAuthorizations", "rd.nl", reader)
                    }
                    // Bit 0 is cleared only after the null check, so a cleared bit guarantees a
                    // non-null value and makes the later cast valid.
                    mask = mask and 1.inv()
                }
                1 -> {
                    preferences = preferencesAdapter.fromJson(reader)
                    // A JSON null here still clears bit 1, so preferences becomes null instead of
                    // the empty-list default.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present. If only rd.nl was
        // seen the mask is -2, if only preferences it is -3, and if neither it stays -1; all three
        // go to the defaulting constructor.
        return if (mask == -4) {
            DtoAuthorizations(rdAuthorizations as DtoRdAuthorizations, preferences)
        } else {
            // The parameter list matches the extra constructor Kotlin provides for default
            // arguments: the property types, then an int mask, then a marker type.
            val constructor = constructorRef ?: run {
                DtoAuthorizations::class.java.getDeclaredConstructor(
                    DtoRdAuthorizations::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Each bit still set makes its parameter take the default, so {} yields
            // DtoRdAuthorizations.EMPTY and an empty list. The trailing null fills the marker
            // slot.
            constructor.newInstance(rdAuthorizations, preferences, mask, null)
        }
    }

    /**
     * Serializes [DtoAuthorizations] to JSON object with rdAuthorizations and preferences fields.
     * Uses respective adapters for nested objects and lists.
     */
    override fun toJson(writer: JsonWriter, value: DtoAuthorizations?) {
        // A null value is rejected; writing null requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rd.nl")
        rdAuthorizationsAdapter.toJson(writer, value.rdAuthorizations)
        writer.name("preferences")
        preferencesAdapter.toJson(writer, value.preferences)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append("(").append("DtoAuthorizations").append(")")
    }
}
