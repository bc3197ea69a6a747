/*
 * Converts DtoAuthorizationsWrapper to and from JSON, handing the nested object and the code map
 * to adapters from the Moshi instance. fromJson records in a bit mask whether subscr_codes was
 * present. If it was, fromJson calls the normal constructor; otherwise it uses the reflective
 * default-arguments constructor so codes takes its default. authorizations has no default and must
 * be present and non-null on either path.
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
 * Moshi adapter for [DtoAuthorizationsWrapper], mapping authorizations and optional subscr_codes.
 *
 * Combines authorization data and subscription codes; the subscriber codes map is optional.
 */
class DtoAuthorizationsWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoAuthorizationsWrapper>() {

    private val options = JsonReader.Options.of("authorizations", "subscr_codes")
    private val authorizationsAdapter: JsonAdapter<DtoAuthorizations> =
        moshi.adapter(DtoAuthorizations::class.java, emptySet(), "authorizations")
    private val codesAdapter: JsonAdapter<Map<String, DtoSubscriberCode>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, DtoSubscriberCode::class.java),
        emptySet(),
        "codes"
    )
    @Volatile
    private var constructorRef: Constructor<DtoAuthorizationsWrapper>? = null

    /**
     * Parses JSON into [DtoAuthorizationsWrapper], requiring authorizations field.
     * Uses constructor with null defaults, throws if authorizations missing.
     */
    override fun fromJson(reader: JsonReader): DtoAuthorizationsWrapper {
        reader.beginObject()
        var authorizations: DtoAuthorizations? = null
        var codes: Map<String, DtoSubscriberCode>? = null
        // Only bit 1, for codes, is ever cleared. The authorizations bit stays set because that
        // property has no default and is checked by hand instead.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorizations = authorizationsAdapter.fromJson(reader)
                    if (authorizations == null) {
                        // A present but null authorizations value fails immediately, before any
                        // later key is read.
                        throw Util.unexpectedNull("authorizations", "authorizations", reader)
                    }
                }
                1 -> {
                    codes = codesAdapter.fromJson(reader)
                    // The bit is cleared even when subscr_codes is a JSON null, so an explicit
                    // null still takes the direct constructor path.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, meaning subscr_codes appeared. An input of
        // {"authorizations":{...}} alone keeps -1 and takes the reflective path.
        return if (mask == -3) {
            // The elvis both throws on a missing key and smart-casts authorizations to non-null
            // for the constructor call below.
            authorizations ?: throw Util.missingProperty("authorizations", "authorizations", reader)
            DtoAuthorizationsWrapper(authorizations, codes)
        } else {
            val constructor = constructorRef ?: run {
                DtoAuthorizationsWrapper::class.java.getDeclaredConstructor(
                    DtoAuthorizations::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // The check runs after the lookup, so an input without authorizations still caches the
            // constructor before throwing.
            if (authorizations == null) {
                throw Util.missingProperty("authorizations", "authorizations", reader)
            }
            // With the mask still -1, codes takes its default of null, giving the same result as
            // passing null directly.
            constructor.newInstance(authorizations, codes, mask, null)
        }
    }

    /**
     * Serializes [DtoAuthorizationsWrapper] to JSON object with authorizations and subscr_codes fields.
     * Handles optional codes map with respective adapters.
     */
    override fun toJson(writer: JsonWriter, value: DtoAuthorizationsWrapper?) {
        // A null wrapper is rejected; wrap this adapter in nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizations")
        authorizationsAdapter.toJson(writer, value.authorizations)
        writer.name("subscr_codes")
        codesAdapter.toJson(writer, value.codes)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append("(").append("DtoAuthorizationsWrapper").append(")")
    }
}
