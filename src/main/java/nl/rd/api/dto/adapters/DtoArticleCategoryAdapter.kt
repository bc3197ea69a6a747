/*
 * Lets a category value that is not a JSON object read as null instead of failing, while writing
 * passes unchanged to the next adapter.
 */
package nl.rd.api.dto.adapters

import nl.rd.api.dto.DtoArticleCategory
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object DtoArticleCategoryAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<DtoArticleCategory>): DtoArticleCategory? {
        // Anything other than an object is skipped and read as null.
        return if (jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            delegate.fromJson(jsonReader)
        } else {
            // Consumes the whole value, nested arrays included, so the reader is left at the next
            // token.
            jsonReader.skipValue()
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, dto: DtoArticleCategory, delegate: JsonAdapter<DtoArticleCategory>) {
        delegate.toJson(writer, dto)
    }
}
