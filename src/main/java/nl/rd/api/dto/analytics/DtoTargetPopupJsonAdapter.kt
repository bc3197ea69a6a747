/*
 * Reads and writes DtoTargetPopup as an object with a required "id" string and an optional "meta"
 * object handled by the popup detail adapter. Unknown keys are skipped, and a missing or null id
 * is an error. The bit mask in fromJson picks the direct constructor when "meta" was present.
 * Otherwise a cached reflective constructor lets the Kotlin default fill popupDetail.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetPopupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetPopup>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("id", "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val popupDetailAdapter: JsonAdapter<DtoTargetPopupDetail> =
      moshi.adapter<DtoTargetPopupDetail>(DtoTargetPopupDetail::class.java, emptySet(),
      "popupDetail")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DtoTargetPopup").append(')') }

  @Volatile
  private var constructorRef: Constructor<DtoTargetPopup>? = null

  override fun fromJson(reader: JsonReader2): DtoTargetPopup {
    var id: String? = null
    var popupDetail: DtoTargetPopupDetail? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws here; an absent id throws later, in either construction branch.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          popupDetail = popupDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      return DtoTargetPopup(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          popupDetail = popupDetail
      )
    } else {
      // Looked up on the first call that lacks "meta"; concurrent first calls may each perform the
      // lookup and store an equal constructor.
      val localConstructor: Constructor<DtoTargetPopup> = this.constructorRef ?:
          DtoTargetPopup::class.java.getDeclaredConstructor(String::class.java,
          DtoTargetPopupDetail::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the constructor's shape: the parameters, then mask0 with bit 1 still
      // set to request the popupDetail default, then null for the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          popupDetail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DtoTargetPopup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("meta")
    popupDetailAdapter.toJson(writer, value_.popupDetail)
    writer.endObject()
  }
}
