/*
 * Reads and writes ContentMetaDataDto as a JSON object with the required keys "content_sections"
 * and "pages". Each list goes through an adapter taken from the given Moshi instance, and unknown
 * keys are skipped on read.
 */
package nl.rd.data.dto

import nl.selsaren.newspaperreader.data.dto.Page
import nl.selsaren.newspaperreader.data.dto.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentMetaDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentMetaDataDto>() {
  /**
   * The position of each name here is its branch number in fromJson, so reordering the names
   * requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_sections", "pages")

  private val sectionsAdapter: JsonAdapter<List<Section>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(),
      "sections")

  private val pagesAdapter: JsonAdapter<List<Page>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(),
      "pages")

  override fun fromJson(reader: JsonReader): ContentMetaDataDto {
    var sections: List<Section>? = null
    var pages: List<Page>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here. An absent key fails only after
        // the loop, with missingProperty.
        0 -> sections = sectionsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sections", "content_sections", reader)
        1 -> pages = pagesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pages", "pages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If a key appears twice, the later value wins, because each branch simply reassigns.
    reader.endObject()
    return ContentMetaDataDto(
        sections = sections ?: throw Util.missingProperty("sections", "content_sections",
            reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentMetaDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("pages")
    pagesAdapter.toJson(writer, value_.pages)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of the text: 21 prefix characters, 18 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ContentMetaDataDto").append(')')
  }
}
