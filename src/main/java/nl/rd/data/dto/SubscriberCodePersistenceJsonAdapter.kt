/*
 * Reads and writes SubscriberCodePersistence as a JSON object. key and code must be present and
 * non-null, endDate may be null or absent, and unknown keys are skipped.
 */
package nl.rd.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class SubscriberCodePersistenceJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriberCodePersistence>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "code", "endDate")

  /**
   * One String adapter is shared by key and code.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * The date format is set by whichever Date adapter the given Moshi instance supplies.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "endDate")

  override fun fromJson(reader: JsonReader): SubscriberCodePersistence {
    var key: String? = null
    var code: String? = null
    var endDate: Date? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        // endDate is never null-checked, so an absent key leaves it null and a null from the Date
        // adapter is kept.
        2 -> endDate = dateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key or code throws only after the whole object has been consumed.
    return SubscriberCodePersistence(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        endDate = endDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriberCodePersistence?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("endDate")
    dateAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }

  /**
   * 47 = 21 for the prefix + 25 for the type name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("SubscriberCodePersistence").append(')')
  }
}
