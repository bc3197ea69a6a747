/*
 * Reads and writes a search hit whose single property, article, sits in the JSON under "_source".
 * fromJson walks the object once, keeps only "_source", skips every other name together with its
 * value, and builds the result only after endObject. toJson writes that one key back. The nested
 * article is handled entirely by the DtoSearchArticle adapter, which is looked up from the Moshi
 * passed to the constructor.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DtoSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<DtoSearchResult>() {
  /**
   * Capacity 37 is the exact length of the label: 21 characters for the prefix, 15 for the class
   * name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DtoSearchResult").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("_source")

  private val articleAdapter: JsonAdapter<DtoSearchArticle> = moshi.adapter(DtoSearchArticle::class.java,
      emptySet(), "article")

  override fun fromJson(reader: JsonReader): DtoSearchResult {
    var article: DtoSearchArticle? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> article = articleAdapter.fromJson(reader) ?: throw unexpectedNull("article", "_source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoSearchResult(
        article = article ?: throw missingProperty("article", "_source", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DtoSearchResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_source")
    articleAdapter.toJson(writer, value.article)
    writer.endObject()
  }
}
