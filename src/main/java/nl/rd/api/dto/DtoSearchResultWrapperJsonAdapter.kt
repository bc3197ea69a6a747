/*
 * Maps the top-level search response, an object whose "result" array becomes a list of
 * DtoSearchResult. Each element goes through a list adapter built from the given Moshi, and that
 * adapter applies the DtoSearchResult rules to every hit. One hit lacking "_source" therefore
 * fails the whole response. Unknown keys are skipped. A missing or null "result" throws rather
 * than yielding an empty list.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DtoSearchResultWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<DtoSearchResultWrapper>() {
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DtoSearchResultWrapper").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * List<DtoSearchResult> is built as a parameterized type because a plain class literal cannot
   * carry the element type.
   */
  private val resultsAdapter: JsonAdapter<List<DtoSearchResult>> =
      moshi.adapter(newParameterizedType(List::class.java, DtoSearchResult::class.java), emptySet(), "result")

  override fun fromJson(reader: JsonReader): DtoSearchResultWrapper {
    var results: List<DtoSearchResult>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = resultsAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoSearchResultWrapper(
        result = results ?: throw missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DtoSearchResultWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultsAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
