/*
 * Converts a subscriber code object between JSON and DtoSubscriberCode. fromJson matches "code"
 * and "endDate" by index and skips other keys. After endObject it requires code, and leaves
 * endDate null if it was absent or null. toJson writes both keys in the same order. Date parsing
 * and formatting are not defined here.
 */
package nl.rd.api.dto

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DtoSubscriberCodeJsonAdapter(moshi: Moshi) : JsonAdapter<DtoSubscriberCode>() {
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DtoSubscriberCode").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "endDate")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * This adapter is looked up when the object is constructed, so the accepted and written format
   * of endDate is fixed by the Date adapter registered on the given Moshi.
   */
  private val endDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "endDate")

  override fun fromJson(reader: JsonReader): DtoSubscriberCode {
    var code: String? = null
    var endDate: Date? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null code throws here; an absent code throws later through missingProperty.
        0 -> code = codeAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        1 -> endDate = endDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoSubscriberCode(
        code = code ?: throw missingProperty("code", "code", reader),
        endDate = endDate
    )
  }

  override fun toJson(writer: JsonWriter, value: DtoSubscriberCode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("endDate")
    endDateAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }
}
