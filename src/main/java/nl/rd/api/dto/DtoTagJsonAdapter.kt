/*
 * Converts a tag object between JSON and DtoTag. fromJson reads keys in any order into local
 * slots, matches them against six names by index and skips all others. After endObject it requires
 * id and title, and passes the remaining four through as possibly null. Related tags are read
 * through a list adapter of DtoTag, so each nested tag must also carry an id and title or the
 * whole parse throws. toJson writes the six keys in declaration order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DtoTagJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTag>() {
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("DtoTag").append(')')
  }

  /**
   * Index order matters: 0 is id, 1 title, 2 lead_text, 3 image, 4 tags_articles and 5
   * related_tags. The when branches follow this order, and so do the snake_case names that toJson
   * writes.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "lead_text", "image", "tags_articles", "related_tags")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val leadTextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "leadText")

  private val imageAdapter: JsonAdapter<DtoImage?> = moshi.adapter(DtoImage::class.java, emptySet(), "image")

  private val articlesAdapter: JsonAdapter<List<DtoArticleItem>?> =
      moshi.adapter(newParameterizedType(List::class.java, DtoArticleItem::class.java), emptySet(), "articles")

  /**
   * This list adapter needs a DtoTag adapter for its elements, since DtoTag contains itself
   * through relatedTags.
   */
  private val relatedTagsAdapter: JsonAdapter<List<DtoTag>?> =
      moshi.adapter(newParameterizedType(List::class.java, DtoTag::class.java), emptySet(), "relatedTags")

  override fun fromJson(reader: JsonReader): DtoTag {
    var id: Int? = null
    var title: String? = null
    var leadText: String? = null
    var image: DtoImage? = null
    var articles: List<DtoArticleItem>? = null
    var relatedTags: List<DtoTag>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"id": null, "title": "x"} fails here as an unexpected null, while
        // {"title": "x"} fails after endObject as a missing property.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        2 -> leadText = leadTextAdapter.fromJson(reader)
        3 -> image = imageAdapter.fromJson(reader)
        4 -> articles = articlesAdapter.fromJson(reader)
        5 -> relatedTags = relatedTagsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoTag(
        id = id ?: throw missingProperty("id", "id", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        leadText = leadText,
        image = image,
        articles = articles,
        relatedTags = relatedTags
    )
  }

  override fun toJson(writer: JsonWriter, value: DtoTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("lead_text")
    leadTextAdapter.toJson(writer, value.leadText)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("tags_articles")
    articlesAdapter.toJson(writer, value.articles)
    writer.name("related_tags")
    relatedTagsAdapter.toJson(writer, value.relatedTags)
    writer.endObject()
  }
}
