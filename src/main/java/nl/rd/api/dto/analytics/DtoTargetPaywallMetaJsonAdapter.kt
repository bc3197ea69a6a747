/*
 * Converts DtoTargetPaywallMeta to and from a JSON object with two required string keys, "variant"
 * and "button". fromJson gathers each value into a local, skips unknown keys and builds the object
 * only after the closing brace, so keys may come in any order. toJson writes both keys in a fixed
 * order through the one shared string adapter.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoTargetPaywallMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTargetPaywallMeta>() {
  /**
   * selectName returns an index into this list, or -1 for an unknown key, so the order here must
   * match the branches in fromJson.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("variant", "button")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "variant")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DtoTargetPaywallMeta").append(')') }

  override fun fromJson(reader: JsonReader2): DtoTargetPaywallMeta {
    var variant: String? = null
    var button: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails here at once; an absent key fails only after endObject.
        0 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant",
            "variant", reader)
        1 -> button = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button",
            "button", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoTargetPaywallMeta(
        variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
        button = button ?: throw Util.missingProperty("button", "button", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DtoTargetPaywallMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variant")
    stringAdapter.toJson(writer, value_.variant)
    writer.name("button")
    stringAdapter.toJson(writer, value_.button)
    writer.endObject()
  }
}
