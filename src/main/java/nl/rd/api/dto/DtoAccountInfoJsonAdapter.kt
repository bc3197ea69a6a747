/*
 * Converts DtoAccountInfo to and from a JSON object with the keys id and service_url. fromJson
 * reads the keys in any order and skips unknown ones. A bitmask records whether service_url
 * appeared, so the declared default applies only when it did not. toJson always writes both keys.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DtoAccountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DtoAccountInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "service_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  /**
   * Cached once found by reflection; volatile so other threads see the stored reference, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DtoAccountInfo>? = null

  override fun fromJson(reader: JsonReader): DtoAccountInfo {
    var id: String? = null
    var serviceUrl: String? = null
    // All bits set means every defaulted parameter still needs its default; bit 1 stands for
    // serviceUrl.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected even for service_url, whose default covers only an absent
        // key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          serviceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceUrl",
              "service_url", reader)
          // Clearing bit 1 marks serviceUrl as supplied, so -1 becomes 0xfffffffd and the check
          // below picks the primary constructor.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted parameter was present, so the primary constructor is used directly
      return DtoAccountInfo(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          serviceUrl = serviceUrl as String
      )
    }
    // Otherwise the synthetic defaults constructor is invoked reflectively
    var localConstructor: Constructor<DtoAccountInfo>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor = DtoAccountInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Here the mask is still -1, which tells the defaults constructor to replace the null
    // serviceUrl with its declared default.
    return localConstructor!!.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
        serviceUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DtoAccountInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("service_url")
    stringAdapter.toJson(writer, value_.serviceUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DtoAccountInfo").append(')')
    }
}
