package app.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/**
 * Reads and writes the API's dates (published_at, publicationDate, endDate) as RFC 3339 strings,
 * with or without a time; JSON null stays null.
 */
class ContentAdapter {
    /**
     * One stateless delegate serves both directions. Moshi finds fromJson and toJson by their
     * annotations, so their signatures decide that the type handled is Date?.
     */
    private val dateAdapter = Rfc3339DateJsonAdapter()

    @FromJson
    fun fromJson(reader: JsonReader): Date? = dateAdapter.fromJson(reader)

    @ToJson
    fun toJson(writer: JsonWriter, value: Date?) = dateAdapter.toJson(writer, value)
}
