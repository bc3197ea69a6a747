/*
 * Reads and writes DtoBookmarkArticlesFull as an object whose single "articles" field is a list of
 * DtoArticle. The list adapter is built once from Moshi for the parameterized List<DtoArticle>
 * type, so each element is decoded by whatever adapter Moshi holds for DtoArticle. fromJson
 * ignores unknown names and throws if "articles" is null or never appears. An empty array is
 * accepted and yields an empty list. toJson refuses a null value unless the adapter is wrapped
 * with nullSafe().
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DtoBookmarkArticlesFullJsonAdapter(moshi: Moshi) :
    JsonAdapter<DtoBookmarkArticlesFull>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articles")

  private val articleListAdapter: JsonAdapter<List<DtoArticle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DtoArticle::class.java),
      emptySet(), "articles")

  public override fun fromJson(reader: JsonReader): DtoBookmarkArticlesFull {
    var articles: List<DtoArticle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> articles = articleListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles",
            "articles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoBookmarkArticlesFull(
        articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoBookmarkArticlesFull?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articles")
    articleListAdapter.toJson(writer, value_.articles)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DtoBookmarkArticlesFull").append(')')
    }
}
