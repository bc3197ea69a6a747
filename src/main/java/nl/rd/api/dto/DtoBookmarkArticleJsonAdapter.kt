/*
 * Converts DtoBookmarkArticle to and from a JSON object with a single "id" field. fromJson matches
 * each name against the options table and reads the integer through the Int adapter obtained from
 * Moshi. It skips any other name together with its value, and builds the object only after the
 * closing brace. A null "id" or a missing one each throws. toJson writes the same single field and
 * throws on a null value unless the adapter is wrapped with nullSafe().
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DtoBookmarkArticleJsonAdapter(moshi: Moshi) :
    JsonAdapter<DtoBookmarkArticle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): DtoBookmarkArticle {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoBookmarkArticle(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoBookmarkArticle?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DtoBookmarkArticle").append(')')
    }
}
