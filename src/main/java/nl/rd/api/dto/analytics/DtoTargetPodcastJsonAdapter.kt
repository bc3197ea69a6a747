/*
 * Reads and writes DtoTargetPodcast as an object with a required "id" string and an optional
 * "meta" object passed to the article detail adapter. fromJson records in mask0 whether "meta" was
 * read. If it was, the plain constructor runs; if not, a cached reflective constructor takes the
 * mask and applies the Kotlin default for articleDetail.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetPodcastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetPodcast>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("id", "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val articleDetailAdapter: JsonAdapter<DtoTargetArticleDetail> =
      moshi.adapter<DtoTargetArticleDetail>(DtoTargetArticleDetail::class.java, emptySet(),
      "articleDetail")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DtoTargetPodcast").append(')') }

  @Volatile
  private var constructorRef: Constructor<DtoTargetPodcast>? = null

  override fun fromJson(reader: JsonReader2): DtoTargetPodcast {
    var id: String? = null
    var articleDetail: DtoTargetArticleDetail? = null
    // All bits set means every defaulted parameter counts as missing; bit 1 stands for
    // articleDetail.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          articleDetail = articleDetailAdapter.fromJson(reader)
          // Cleared even when the delegate returns null, so an explicit "meta" counts as given.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "meta" present mask0 becomes 0xfffffffd and the plain constructor runs;
    // without it mask0 stays -1.
    if (mask0 == 0xfffffffd.toInt()) {
      return DtoTargetPodcast(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          articleDetail = articleDetail
      )
    } else {
      val localConstructor: Constructor<DtoTargetPodcast> = this.constructorRef ?:
          DtoTargetPodcast::class.java.getDeclaredConstructor(String::class.java,
          DtoTargetArticleDetail::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          articleDetail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DtoTargetPodcast?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("meta")
    articleDetailAdapter.toJson(writer, value_.articleDetail)
    writer.endObject()
  }
}
