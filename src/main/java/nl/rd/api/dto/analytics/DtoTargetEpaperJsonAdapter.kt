/*
 * Reads and writes a DtoTargetEpaper as a JSON object with "id" and an optional "meta" object,
 * which goes to the DtoTargetEpaperDetail adapter. Bit 1 of a mask records whether "meta"
 * appeared. When it did, the constructor is called directly. When it did not, the default-argument
 * constructor is fetched by reflection, cached and given the mask, so epaperDetail takes its
 * declared default of null.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DtoTargetEpaperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetEpaper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "meta")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val epaperDetailAdapter: JsonAdapter<DtoTargetEpaperDetail> = moshi.adapter(DtoTargetEpaperDetail::class.java, emptySet(), "epaperDetail")

    @Volatile
    private var constructorRef: Constructor<DtoTargetEpaper>? = null

    override fun fromJson(reader: JsonReader): DtoTargetEpaper {
        var id: String? = null
        var epaperDetail: DtoTargetEpaperDetail? = null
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
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    // Clearing bit 1 here means an explicit "meta": null counts as present and
                    // reaches the direct constructor as null.
                    epaperDetail = epaperDetailAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared. For example, {"id":"e1"} leaves mask0 at -1,
        // so the reflective branch runs, while {"id":"e1","meta":{"title":"t"}} gives 0xfffffffd
        // and the direct call.
        if (mask0 == 0xfffffffd.toInt()) {
            return DtoTargetEpaper(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                epaperDetail = epaperDetail
            )
        } else {
            // The parameter list must match the synthetic constructor exactly: String,
            // DtoTargetEpaperDetail, the int mask and the marker class.
            val localConstructor: Constructor<DtoTargetEpaper> = this.constructorRef ?:
                    DtoTargetEpaper::class.java.getDeclaredConstructor(String::class.java,
                        DtoTargetEpaperDetail::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                epaperDetail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DtoTargetEpaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        // The property is written back under "meta", matching the key fromJson reads.
        writer.name("meta")
        this.epaperDetailAdapter.toJson(writer, value.epaperDetail)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("DtoTargetEpaper")
        append(')')
    }
}
