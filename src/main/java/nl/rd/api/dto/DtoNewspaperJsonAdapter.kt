/*
 * Reads and writes DtoNewspaper JSON under its four wire keys. The field adapters are resolved
 * from the Moshi instance once, in the constructor, and then reused. fromJson fills nullable
 * locals in whatever order the keys arrive, then checks that all four were present before building
 * the object. toJson always writes them in declaration order.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DtoNewspaperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoNewspaper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "publicationDate", "frontpage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * publicationDate is parsed and written by whatever Date adapter the Moshi instance supplies,
     * because this class adds no date format of its own.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "publicationDate")

    private val frontPageAdapter: JsonAdapter<DtoFrontPage> = moshi.adapter(DtoFrontPage::class.java, emptySet(), "frontPage")

    /**
     * 34 = 21 prefix characters + 12 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("DtoNewspaper").append(')') }

    override fun fromJson(reader: JsonReader): DtoNewspaper {
        var id: String? = null
        var url: String? = null
        var publicationDate: Date? = null
        var frontPage: DtoFrontPage? = null

        reader.beginObject()
        // If a key appears twice, the last value read wins.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }

            1 -> {
                url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }

            2 -> {
                publicationDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationDate", "publicationDate", reader)
            }

            3 -> {
                // The nested front page is parsed by its own adapter, which consumes the whole
                // sub-object before the loop moves on.
                frontPage = frontPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frontPage", "frontpage", reader)
            }
        }
        reader.endObject()

        return DtoNewspaper(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            publicationDate = publicationDate ?: throw Util.missingProperty("publicationDate", "publicationDate", reader),
            frontPage = frontPage ?: throw Util.missingProperty("frontPage", "frontpage", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null support wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DtoNewspaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("publicationDate")
        dateAdapter.toJson(writer, value.publicationDate)
        writer.name("frontpage")
        frontPageAdapter.toJson(writer, value.frontPage)
        writer.endObject()
    }
}
