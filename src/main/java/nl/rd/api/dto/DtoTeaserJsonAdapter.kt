/*
 * Reads and writes DtoTeaser, whose seven keys split into required ones (id, title, type) and
 * optional ones (description, URL, crop, media). One non-null string adapter serves both title and
 * type, and one nullable string adapter serves description, URL and crop; media has its own
 * nullable adapter. fromJson fills locals as keys arrive and checks only the required ones at the
 * end. toJson passes all seven fields, nulls included, to their adapters in declaration order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DtoTeaser].
 */
@Suppress(names = ["RedundantNullableReturnType", "UNUSED_REFERENCE_TO_PROPERTY",
    "UNUSED_REFERENCE_TO_PARAMETER", "ArrayInDataClass", "UNUSED_EXPRESSION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "unused"])
public class DtoTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTeaser>() {
  /**
   * A key's position in this list is its branch number in fromJson. Matching is exact, so a
   * lower-case url key would be skipped as unknown.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "description", "type",
          "URL", "crop", "media")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
          emptySet(), "id")

  /**
   * Shared by title and type, both of which are required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "title")

  /**
   * This is the same String type as above, but typed nullable. It serves description, URL and
   * crop, and their nulls are kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(),
          "description")

  private val mediaAdapter: JsonAdapter<DtoMedia?> = moshi.adapter(DtoMedia::class.java,
          emptySet(), "dtoMedia")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DtoTeaser").append(')')
      }

  public override fun fromJson(reader: JsonReader): DtoTeaser {
    var localId: Int? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var url: String? = null
    var crop: String? = null
    var media: DtoMedia? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
              reader.skipValue()
            }
        0 -> {
          val result = this.intAdapter.fromJson(reader)
          localId = result ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> title = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        // Optional fields take the adapter's result as it is, so a JSON null and a missing key
        // both leave null.
        2 -> description = this.nullableStringAdapter.fromJson(reader)
        3 -> type = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        4 -> url = this.nullableStringAdapter.fromJson(reader)
        5 -> crop = this.nullableStringAdapter.fromJson(reader)
        6 -> media = this.mediaAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only id, title and type are checked here. For example, {"id":3,"title":"a","type":"b"}
    // builds a teaser whose four optional fields are null.
    return DtoTeaser(
      id = localId ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      description = description,
      type = type ?: throw Util.missingProperty("type", "type", reader),
      url = url,
      crop = crop,
      dtoMedia = media
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoTeaser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("URL")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.name("crop")
    this.nullableStringAdapter.toJson(writer, value_.crop)
    writer.name("media")
    this.mediaAdapter.toJson(writer, value_.dtoMedia)
    writer.endObject()
  }
}
