/*
 * Reads and writes DtoTagPage as a JSON object with the required keys id, tag and name. The
 * options table and the when branches in fromJson share one index order: 0 is id, 1 is tag and 2
 * is name. fromJson gathers values into locals in whatever order the keys arrive and builds the
 * object only after endObject. toJson writes the keys back in a fixed order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DtoTagPage].
 */
@Suppress(names = ["unused", "RedundantVisibilityModifier"])
public class DtoTagPageJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTagPage>() {
  /**
   * Adding a key means appending it here and adding a when branch with the next index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "id", "tag", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
          emptySet(), "id")

  private val tagAdapter: JsonAdapter<DtoTag> = moshi.adapter(DtoTag::class.java,
          emptySet(), "tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "name")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DtoTagPage").append(')')
      }

  public override fun fromJson(reader: JsonReader): DtoTagPage {
    var localId: Int? = null
    var tag: DtoTag? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key that is not in options. The name and its whole value, nested or not, are
      // skipped, so extra fields don't fail the read.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
              reader.skipValue()
            }
        0 -> {
          val result = this.intAdapter.fromJson(reader)
          // A repeated key overwrites the earlier value, so the last one wins.
          localId = result ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          tag = this.tagAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tag", "tag", reader)
        }
        2 -> {
          name = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
      }
    }
    reader.endObject()
    // Keys that never appeared leave their local null and throw here, naming both the property and
    // the JSON key. For example, an object with only id and tag fails on name.
    return DtoTagPage(
      id = localId ?: throw Util.missingProperty("id", "id", reader),
      tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoTagPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("tag")
    this.tagAdapter.toJson(writer, value_.tag)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
