/*
 * Reads and writes DtoError JSON. fromJson gathers the four fields into locals and tracks in mask0
 * which of the three defaulted ones (errorCode, status, title) arrived. With all three present it
 * calls the constructor directly; otherwise it invokes the synthetic defaults constructor
 * reflectively so the missing ones take their declared defaults. Unknown keys are skipped, and an
 * explicit null is rejected for every field except message. No field is required. toJson writes
 * all four keys, including a null message.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DtoErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DtoError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message", "status",
      "title")

  /**
   * Shared String adapter, also used for title.
   */
  private val errorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<DtoError>? = null

  public override fun fromJson(reader: JsonReader): DtoError {
    var errorCode: String? = null
    var message: String? = null
    // Unlike the other locals this starts at 0, not null. When "status" is absent, the 0 is passed
    // with bit 2 still set, so the constructor substitutes -1.
    var status: Int? = 0
    var title: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // message is nullable and has no default, so an explicit null and an absent key both leave
        // it null, and no mask bit changes.
        1 -> message = messageAdapter.fromJson(reader)
        2 -> {
          status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Here bits 0, 2 and 3 are cleared: -1 with 0xfffffffe, 0xfffffffb and 0xfffffff7 applied
    // gives 0xfffffff2. Bit 1, for message, is never touched.
    return if (mask0 == 0xfffffff2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DtoError(
          errorCode = errorCode as String,
          message = message,
          status = status as Int,
          title = title as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DtoError> = this.constructorRef ?:
          DtoError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          errorCode,
          message,
          status,
          title,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DtoError?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("title")
    errorCodeAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DtoError").append(')')
    }
}
