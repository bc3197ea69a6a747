/*
 * Reads and writes DtoRdAuthorizations as a JSON object of four string lists. Every key is
 * optional: fromJson leaves absent keys null, so an empty object gives a value equal to
 * DtoRdAuthorizations.EMPTY. No field check can fail after the loop. toJson always writes all four
 * keys in the order site, epaper, app, sequel.
 */
package nl.rd.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DtoRdAuthorizationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoRdAuthorizations>() {
    /**
     * Index order is 0 site, 1 epaper, 2 app and 3 sequel, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "site",
        "epaper",
        "app",
        "sequel"
    )
    /**
     * One list adapter is shared by all four keys; the name "site" only labels errors.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "site"
        )

    override fun toString(): String = "GeneratedJsonAdapter(DtoRdAuthorizations)"

    override fun fromJson(reader: JsonReader): DtoRdAuthorizations {
        var localSite: List<String>? = null
        var localEPaper: List<String>? = null
        var localApp: List<String>? = null
        var localSequel: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Values are assigned without null checks, so a JSON null stays null just like an
                // absent key. A repeated key keeps its last value.
                0 -> localSite = stringListAdapter.fromJson(reader)
                1 -> localEPaper = stringListAdapter.fromJson(reader)
                2 -> localApp = stringListAdapter.fromJson(reader)
                3 -> localSequel = stringListAdapter.fromJson(reader)
                // Key was not in the list, skip (unknownKeys are ignored)
                else -> {
                    reader.skipName()
                    reader.skipValue() // Skip value of unknown json key
                }
            }
        }

        reader.endObject()

        return DtoRdAuthorizations(
            site = localSite,
            ePaper = localEPaper,
            app = localApp,
            sequel = localSequel
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DtoRdAuthorizations?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("site")
        // Null lists are passed straight to the writer, and how they appear in the output follows
        // the writer's serializeNulls setting.
        stringListAdapter.toJson(
            writer,
            value.site
        )
        writer.name("epaper")
        stringListAdapter.toJson(
            writer,
            value.ePaper
        )
        writer.name("app")
        stringListAdapter.toJson(
            writer,
            value.app
        )
        writer.name("sequel")
        stringListAdapter.toJson(
            writer,
            value.sequel
        )
        writer.endObject()
    }
}
