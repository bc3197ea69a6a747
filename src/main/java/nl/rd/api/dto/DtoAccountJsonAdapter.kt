/*
 * Converts DtoAccount to and from a JSON object with ten fixed keys. fromJson matches each key by
 * its position in options and collects its value into a local var. It skips unknown keys, and a
 * later duplicate key overwrites an earlier one. The account is built only after endObject. id and
 * email must be present and non-null; for the other eight, null and absence both give null. toJson
 * passes every field, null or not, to its adapter in a fixed key order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DtoAccountJsonAdapter(moshi: Moshi) : JsonAdapter<DtoAccount>() {
  /**
   * Index order must match the when branches in fromJson: position 0 is id and 9 is lastname.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "zeno_client_id", "role", "token", "name",
      "initials", "firstname", "middlename", "lastname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Uses the boxed Long type so a JSON null can be read and written as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "zenoClientID")

  /**
   * Shared by all eight nullable string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "role")

  override fun fromJson(reader: JsonReader): DtoAccount {
    var id: String? = null
    var email: String? = null
    var zenoClientID: Long? = null
    var role: String? = null
    var token: String? = null
    var name: String? = null
    var initials: String? = null
    var firstname: String? = null
    var middlename: String? = null
    var lastname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or email fails at once with both the Kotlin and JSON names; an absent
        // key is caught only after the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        2 -> zenoClientID = nullableLongAdapter.fromJson(reader)
        3 -> role = nullableStringAdapter.fromJson(reader)
        4 -> token = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> initials = nullableStringAdapter.fromJson(reader)
        7 -> firstname = nullableStringAdapter.fromJson(reader)
        8 -> middlename = nullableStringAdapter.fromJson(reader)
        9 -> lastname = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported here, after the whole object is consumed; for example,
    // {"id":"a"} parses to its end and then throws for email.
    return DtoAccount(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        zenoClientID = zenoClientID,
        role = role,
        token = token,
        name = name,
        initials = initials,
        firstname = firstname,
        middlename = middlename,
        lastname = lastname
    )
  }

  override fun toJson(writer: JsonWriter, value_: DtoAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("zeno_client_id")
    nullableLongAdapter.toJson(writer, value_.zenoClientID)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value_.role)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("initials")
    nullableStringAdapter.toJson(writer, value_.initials)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("middlename")
    nullableStringAdapter.toJson(writer, value_.middlename)
    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastname)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DtoAccount").append(')')
    }
}
