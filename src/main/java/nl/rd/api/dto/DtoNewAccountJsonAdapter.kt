/*
 * Converts DtoNewAccount to and from JSON using the wire names declared on that class. fromJson
 * walks the object once and sends each known key to a delegate adapter, each looked up from the
 * Moshi instance at construction. It builds the object only after the closing brace, so every
 * field must have been seen by then. toJson writes all five keys in a fixed order, using the same
 * adapters for the values.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DtoNewAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoNewAccount>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstname", "middlename", "lastname", "account", "rd_app_register_newsletter_opt_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val loginInfoAdapter: JsonAdapter<DtoLoginInfo> = moshi.adapter(DtoLoginInfo::class.java, emptySet(), "account")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "agreedToNewsletter")

    /**
     * The capacity of 35 is the exact length of the result: 21 characters for the prefix, 13 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("DtoNewAccount").append(')') }

    override fun fromJson(reader: JsonReader): DtoNewAccount {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var account: DtoLoginInfo? = null
        var agreedToNewsletter: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys get -1, and both the name and its whole value, nested or not,
                    // are skipped, so extra fields in the input don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here with an error that names both the
                    // Kotlin property and the JSON key.
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstname", reader)
                }

                1 -> {
                    middleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleName", "middlename", reader)
                }

                2 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastname", reader)
                }

                3 -> {
                    account = loginInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account", "account", reader)
                }

                4 -> {
                    agreedToNewsletter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreedToNewsletter", "rd_app_register_newsletter_opt_in", reader)
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local variable null, and that is reported as a
        // missing property instead of being passed on.
        return DtoNewAccount(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstname", reader),
            middleName = middleName ?: throw Util.missingProperty("middleName", "middlename", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastname", reader),
            account = account ?: throw Util.missingProperty("account", "account", reader),
            agreedToNewsletter = agreedToNewsletter ?: throw Util.missingProperty("agreedToNewsletter", "rd_app_register_newsletter_opt_in", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DtoNewAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("middlename")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("account")
        loginInfoAdapter.toJson(writer, value.account)
        writer.name("rd_app_register_newsletter_opt_in")
        booleanAdapter.toJson(writer, value.agreedToNewsletter)
        writer.endObject()
    }
}
