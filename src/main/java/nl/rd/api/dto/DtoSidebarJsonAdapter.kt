/*
 * Reads and writes the sidebar object, whose only known key is "teaserqueue". Because the queue is
 * optional, fromJson never throws for a missing or null value: an empty object {} yields
 * DtoSidebar(teaserQueue = null). Every other key is skipped together with its value.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DtoSidebarJsonAdapter(moshi: Moshi) : JsonAdapter<DtoSidebar>() {
  /**
   * 32 is the exact label length: 21 characters for the prefix, 10 for the class name and 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DtoSidebar").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("teaserqueue")

  /**
   * The adapter is typed as nullable, so a JSON null for "teaserqueue" is stored as null instead
   * of failing.
   */
  private val teaserQueueAdapter: JsonAdapter<DtoTeaserQueue?> = moshi.adapter(DtoTeaserQueue::class.java,
      emptySet(), "teaserQueue")

  override fun fromJson(reader: JsonReader): DtoSidebar {
    var teaserQueue: DtoTeaserQueue? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> teaserQueue = teaserQueueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoSidebar(
        teaserQueue = teaserQueue
    )
  }

  override fun toJson(writer: JsonWriter, value: DtoSidebar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teaserqueue")
    teaserQueueAdapter.toJson(writer, value.teaserQueue)
    writer.endObject()
  }
}
