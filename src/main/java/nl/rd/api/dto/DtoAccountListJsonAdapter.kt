/*
 * Converts DtoAccountList to and from a JSON object with one accounts key. Each element goes
 * through the adapter Moshi resolves for DtoAccount. Unknown keys are skipped. An absent or null
 * accounts value throws, while an empty array yields an empty list.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DtoAccountListJsonAdapter(moshi: Moshi) : JsonAdapter<DtoAccountList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accounts")

  /**
   * Built from the parameterized type List<DtoAccount>, so Moshi supplies a collection adapter
   * that handles each element.
   */
  private val listAdapter: JsonAdapter<List<DtoAccount>> =
      moshi.adapter<List<DtoAccount>>(Types.newParameterizedType(List::class.java,
      DtoAccount::class.java), emptySet(), "accounts")

  override fun fromJson(reader: JsonReader): DtoAccountList {
    var accounts: List<DtoAccount>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate accounts key replaces the list read earlier.
        0 -> accounts = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts",
            "accounts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtoAccountList(
        accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DtoAccountList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    listAdapter.toJson(writer, value_.accounts)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DtoAccountList").append(')')
    }
}
