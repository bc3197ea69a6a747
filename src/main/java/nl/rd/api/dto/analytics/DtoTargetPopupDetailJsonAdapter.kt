/*
 * Reads and writes DtoTargetPopupDetail, whose three keys all have constructor defaults. fromJson
 * clears one bit of mask0 for each key it reads. If all three were read it calls the constructor
 * directly; otherwise the cached reflective constructor fills in the default for each parameter
 * whose bit is still set. toJson always emits all three names.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetPopupDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetPopupDetail>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("variant", "button",
      "referringArticleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "variant")

  /**
   * Accepts a JSON null, unlike stringAdapter, which is used only for variant.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "button")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DtoTargetPopupDetail").append(')') }

  @Volatile
  private var constructorRef: Constructor<DtoTargetPopupDetail>? = null

  override fun fromJson(reader: JsonReader2): DtoTargetPopupDetail {
    var variant: String? = null
    var button: String? = null
    var referringArticleId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant",
              reader)
          // Bit 0 is cleared only after a non-null variant is assigned, so the direct path can
          // cast variant without a null check.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          button = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          referringArticleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only "variant" gives 0xfffffffe, leaving bits 1 and 2 set, so the
    // reflective path applies the null defaults. All three keys give 0xfffffff8.
    if (mask0 == 0xfffffff8.toInt()) {
      return DtoTargetPopupDetail(
          variant = variant as String,
          button = button,
          referringArticleId = referringArticleId
      )
    } else {
      val localConstructor: Constructor<DtoTargetPopupDetail> = this.constructorRef ?:
          DtoTargetPopupDetail::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // If "variant" was absent, null is passed here, but bit 0 is still set, so the constructor
      // uses "variant 0" instead.
      return localConstructor.newInstance(
          variant,
          button,
          referringArticleId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DtoTargetPopupDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variant")
    stringAdapter.toJson(writer, value_.variant)
    writer.name("button")
    nullableStringAdapter.toJson(writer, value_.button)
    writer.name("referringArticleId")
    nullableStringAdapter.toJson(writer, value_.referringArticleId)
    writer.endObject()
  }
}
