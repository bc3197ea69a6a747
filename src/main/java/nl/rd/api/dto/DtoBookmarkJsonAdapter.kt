/*
 * Turns DtoBookmark to and from JSON, mapping the accountId property to the key "id". fromJson
 * collects each known field into a nullable local and records in mask0 which defaulted fields were
 * present. If both serviceUrl and group were read, it calls the normal constructor; otherwise it
 * calls Kotlin's synthetic defaults constructor reflectively so the declared defaults apply.
 * articleId and "id" are required and throw when missing or null. toJson always writes all four
 * keys.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DtoBookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<DtoBookmark>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleId", "serviceUrl", "group",
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "articleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceUrl")

  @Volatile
  private var constructorRef: Constructor<DtoBookmark>? = null

  public override fun fromJson(reader: JsonReader): DtoBookmark {
    var articleId: Int? = null
    var serviceUrl: String? = null
    var group: String? = null
    var accountId: String? = null
    // Starts with every bit set. Each defaulted field that is read clears the bit at its
    // constructor parameter index, and a bit still set tells the defaults constructor to use the
    // declared value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> articleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "articleId", reader)
        1 -> {
          serviceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceUrl",
              "serviceUrl", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaults read means bits 1 and 2 are cleared: -1 and 0xfffffffd and 0xfffffffb gives
    // 0xfffffff9. If only group arrived, mask0 is 0xfffffffd and serviceUrl gets its default
    // reflectively.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DtoBookmark(
          articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
          serviceUrl = serviceUrl as String,
          group = group as String,
          accountId = accountId ?: throw Util.missingProperty("accountId", "id", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DtoBookmark> = this.constructorRef ?:
          DtoBookmark::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker. A null
      // serviceUrl or group is replaced because its mask bit is set.
      localConstructor.newInstance(
          articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
          serviceUrl,
          group,
          accountId ?: throw Util.missingProperty("accountId", "id", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DtoBookmark?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleId")
    intAdapter.toJson(writer, value_.articleId)
    writer.name("serviceUrl")
    stringAdapter.toJson(writer, value_.serviceUrl)
    writer.name("group")
    stringAdapter.toJson(writer, value_.group)
    writer.name("id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DtoBookmark").append(')')
    }
}
