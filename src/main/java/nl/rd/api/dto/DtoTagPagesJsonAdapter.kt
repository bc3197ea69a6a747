/*
 * Reads and writes DtoTagPages as a JSON object with the required keys id, title and tag_pages.
 * The list goes through an adapter that Moshi builds for List<DtoTagPage>, which reads and writes
 * each element with the adapter Moshi supplies for DtoTagPage. fromJson collects values as the
 * keys appear and constructs the result after endObject. toJson emits id, title and tag_pages in
 * that fixed order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DtoTagPages].
 */
@Suppress(names = ["unused", "RedundantVisibilityModifier"])
public class DtoTagPagesJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTagPages>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "id", "title", "tag_pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
          emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "title")

  /**
   * A parameterized type is used so that Moshi can resolve an element adapter. The last argument
   * is the Kotlin property name tagPages, not the JSON key.
   */
  private val listAdapter: JsonAdapter<List<DtoTagPage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DtoTagPage::class.java), emptySet(),
        "tagPages")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DtoTagPages").append(')')
      }

  public override fun fromJson(reader: JsonReader): DtoTagPages {
    var localId: Int? = null
    var title: String? = null
    var tagPages: List<DtoTagPage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values. An empty object {} passes this loop
      // and then fails on id below.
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
          // A JSON null list is rejected at once, while an empty array [] is accepted and yields
          // an empty list.
          tagPages = this.listAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tagPages", "tag_pages", reader)
        }
      }
    }
    reader.endObject()
    // Errors pair the Kotlin name with the JSON name, for example tagPages with tag_pages, so a
    // missing list reports both.
    return DtoTagPages(
      id = localId ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      tagPages = tagPages ?: throw Util.missingProperty("tagPages", "tag_pages", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoTagPages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("tag_pages")
    this.listAdapter.toJson(writer, value_.tagPages)
    writer.endObject()
  }
}
