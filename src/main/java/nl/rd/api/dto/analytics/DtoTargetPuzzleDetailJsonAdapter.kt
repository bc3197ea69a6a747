/*
 * Reads and writes DtoTargetPuzzleDetail as an object with one required "type" string. fromJson
 * skips every other key and throws if type is absent or null. With no defaults there is no mask
 * and no constructor cache, and toJson rejects a null value.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetPuzzleDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetPuzzleDetail>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name, one for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DtoTargetPuzzleDetail").append(')') }

  override fun fromJson(reader: JsonReader2): DtoTargetPuzzleDetail {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs after endObject; a repeated "type" key leaves its last value.
    return DtoTargetPuzzleDetail(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DtoTargetPuzzleDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
