/*
 * Reads and writes UserPersistence as a JSON object, with one delegate adapter per field type.
 * Reading collects each known key into a nullable local and records in a bit mask whether
 * isSequelSubscriber was seen. It then either calls the primary constructor or, when that key was
 * absent, calls the Kotlin defaults constructor through cached reflection so the declared default
 * applies. id, email and the three subscriber flags must be present and non-null.
 */
package nl.rd.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPersistenceJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPersistence>() {
  /**
   * Position in this list is the branch index in fromJson, so names and branches must stay in the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email",
      "isWebsiteSubscriber", "isEPaperSubscriber", "isAppSubscriber", "isSequelSubscriber",
      "subscriberCodes", "preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isWebsiteSubscriber")

  /**
   * Requested with the boxed Boolean type, matching the nullable isSequelSubscriber parameter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSequelSubscriber")

  private val subscriberCodesAdapter: JsonAdapter<List<SubscriberCodePersistence>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubscriberCodePersistence::class.java), emptySet(), "subscriberCodes")

  private val preferencesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "preferences")

  /**
   * Caches the reflective defaults constructor after its first lookup. Volatile makes a stored
   * reference visible to other threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserPersistence>? = null

  override fun fromJson(reader: JsonReader): UserPersistence {
    var id: String? = null
    var email: String? = null
    var isWebsiteSubscriber: Boolean? = null
    var isEPaperSubscriber: Boolean? = null
    var isAppSubscriber: Boolean? = null
    var isSequelSubscriber: Boolean? = null
    var subscriberCodes: List<SubscriberCodePersistence>? = null
    var preferences: List<String>? = null
    // Bit 5 stays set while isSequelSubscriber is absent, so its default value applies.
    var localvar_mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> email = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("email", "email", reader)
        2 -> isWebsiteSubscriber = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isWebsiteSubscriber", "isWebsiteSubscriber", reader)
        3 -> isEPaperSubscriber = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isEPaperSubscriber", "isEPaperSubscriber", reader)
        4 -> isAppSubscriber = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isAppSubscriber", "isAppSubscriber", reader)
        5 -> {
          val isSequelSubscriber_ = nullableBooleanAdapter.fromJson(reader)
          isSequelSubscriber = isSequelSubscriber_
          // Clearing bit 5 marks isSequelSubscriber as supplied even when its JSON value is null.
          // -1 and 0x20.inv() gives -33, and the null is then kept instead of the default false.
          localvar_mask0 = localvar_mask0 and 0x20.inv()
        }
        // Both lists accept a JSON null and stay null when their key is absent.
        6 -> subscriberCodes = subscriberCodesAdapter.fromJson(reader)
        7 -> preferences = preferencesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: UserPersistence
    // The mask only ever changes at bit 5, so -33 means the isSequelSubscriber key was read. No
    // default is then needed, and the primary constructor runs once the required fields are
    // checked.
    if (localvar_mask0 == -33) {
      if (id == null) throw Util.missingProperty("id", "id", reader)
      if (email == null) throw Util.missingProperty("email", "email", reader)
      if (isWebsiteSubscriber == null) throw Util.missingProperty("isWebsiteSubscriber",
          "isWebsiteSubscriber", reader)
      if (isEPaperSubscriber == null) throw Util.missingProperty("isEPaperSubscriber",
          "isEPaperSubscriber", reader)
      if (isAppSubscriber == null) throw Util.missingProperty("isAppSubscriber",
          "isAppSubscriber", reader)
      result = UserPersistence(id, email, isWebsiteSubscriber, isEPaperSubscriber,
          isAppSubscriber, isSequelSubscriber, subscriberCodes, preferences)
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The types must mirror UserPersistence's constructor exactly: primitive boolean for the
        // non-null flags and boxed Boolean for the nullable one. They are followed by the Int mask
        // and the marker that Kotlin appends to constructors with default arguments. Any change to
        // the data class parameters must be repeated here.
        localConstructor = UserPersistence::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!, Boolean::class.javaObjectType, List::class.java,
            List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Bit 5 is still set here, so the defaults constructor substitutes false for
      // isSequelSubscriber. The other set bits belong to parameters without defaults, and the
      // final null fills the marker parameter.
      result = localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          isWebsiteSubscriber ?: throw Util.missingProperty("isWebsiteSubscriber",
              "isWebsiteSubscriber", reader),
          isEPaperSubscriber ?: throw Util.missingProperty("isEPaperSubscriber",
              "isEPaperSubscriber", reader),
          isAppSubscriber ?: throw Util.missingProperty("isAppSubscriber", "isAppSubscriber",
              reader),
          isSequelSubscriber,
          subscriberCodes,
          preferences,
          localvar_mask0,
          null
      )
    }
    return result
  }

  /**
   * Every property name is written, including those with null values. Whether the null pairs reach
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserPersistence?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("isWebsiteSubscriber")
    booleanAdapter.toJson(writer, value_.isWebsiteSubscriber)
    writer.name("isEPaperSubscriber")
    booleanAdapter.toJson(writer, value_.isEPaperSubscriber)
    writer.name("isAppSubscriber")
    booleanAdapter.toJson(writer, value_.isAppSubscriber)
    writer.name("isSequelSubscriber")
    nullableBooleanAdapter.toJson(writer, value_.isSequelSubscriber)
    writer.name("subscriberCodes")
    subscriberCodesAdapter.toJson(writer, value_.subscriberCodes)
    writer.name("preferences")
    preferencesAdapter.toJson(writer, value_.preferences)
    writer.endObject()
  }

  /**
   * 37 = 21 prefix characters + 15 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("UserPersistence").append(')')
  }
}
