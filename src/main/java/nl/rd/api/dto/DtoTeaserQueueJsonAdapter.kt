/*
 * Reads and writes DtoTeaserQueue: id and title are required, while the teaser list may be null or
 * missing. The list adapter, built from a parameterized List<DtoTeaser> type, reads each element
 * with the adapter Moshi supplies for DtoTeaser. fromJson stores values as keys appear and
 * constructs the result after endObject. toJson writes id, title and teaser in that order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DtoTeaserQueue].
 */
@Suppress(names = ["unused", "RedundantVisibilityModifier"])
public class DtoTeaserQueueJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTeaserQueue>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "id", "title", "teaser")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
          emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "title")

  /**
   * Typed nullable, so unlike the required fields no null check follows its reads.
   */
  private val listAdapter: JsonAdapter<List<DtoTeaser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DtoTeaser::class.java), emptySet(),
        "teasers")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DtoTeaserQueue").append(')')
      }

  public override fun fromJson(reader: JsonReader): DtoTeaserQueue {
    var localId: Int? = null
    var title: String? = null
    var teasers: List<DtoTeaser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys with no match (-1) are skipped along with their values, so extra fields in the
      // payload are ignored.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
              reader.skipValue()
            }
        0 -> {
          val result = this.intAdapter.fromJson(reader)
          localId = result ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          // A JSON null leaves teasers null, just as an absent teaser key does, while [] gives an
          // empty list. Callers must tell these two apart if the difference matters.
          teasers = this.listAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return DtoTeaserQueue(
      id = localId ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      teasers = teasers
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoTeaserQueue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    // The teasers property is written under the JSON key teaser, the same name that option index 2
    // reads back.
    writer.name("teaser")
    this.listAdapter.toJson(writer, value_.teasers)
    writer.endObject()
  }
}
