/*
 * Reads and writes DtoTokenInfo as a JSON object with one key. fromJson scans every key, keeps
 * only token, skips the rest and then requires that token was seen. toJson writes the object back
 * with that single key.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DtoTokenInfo].
 */
@Suppress(names = ["unused", "RedundantVisibilityModifier"])
public class DtoTokenInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DtoTokenInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "token")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DtoTokenInfo").append(')')
      }

  public override fun fromJson(reader: JsonReader): DtoTokenInfo {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With only one option, selectName returns 0 for token and -1 for any other key.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
              reader.skipValue()
            }
        0 -> {
          val result = this.stringAdapter.fromJson(reader)
          // A token given as JSON null throws here. A later duplicate token replaces an earlier
          // one.
          token = result ?: throw Util.unexpectedNull("token", "token", reader)
        }
      }
    }
    reader.endObject()
    // An empty object {} gets through the loop and then throws here as a missing token.
    return DtoTokenInfo(
      token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DtoTokenInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
