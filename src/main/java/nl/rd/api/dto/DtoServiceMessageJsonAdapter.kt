/*
 * Converts a service message between JSON and DtoServiceMessage, with id required and text and
 * media optional. fromJson collects values into local nullable slots as names arrive, in any
 * order. It checks id only after the object closes, so a missing id throws after the whole object
 * has been read. toJson calls name for all three keys in fixed order, including text and media
 * when they are null.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DtoServiceMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DtoServiceMessage>() {
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DtoServiceMessage").append(')')
  }

  /**
   * The indices follow this order: 0 is id, 1 is text and 2 is media. Reordering these names
   * requires reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "media")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  private val mediaAdapter: JsonAdapter<DtoMedia?> = moshi.adapter(DtoMedia::class.java, emptySet(), "media")

  override fun fromJson(reader: JsonReader): DtoServiceMessage {
    var id: Int? = null
    var text: String? = null
    var media: DtoMedia? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id is rejected here, while an absent id is caught after endObject; both
        // cases throw, with different messages.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> text = textAdapter.fromJson(reader)
        2 -> media = mediaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoServiceMessage(
        id = id ?: throw missingProperty("id", "id", reader),
        text = text,
        media = media
    )
  }

  override fun toJson(writer: JsonWriter, value: DtoServiceMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("media")
    mediaAdapter.toJson(writer, value.media)
    writer.endObject()
  }
}
