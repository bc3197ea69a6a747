/*
 * Holds one outline of a page frame, read from the JSON keys "Contour" and "type", and turns the
 * contour text into coordinate pairs; equals and hashCode compare the same two fields.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageFrameRegion(

    @Json(name = "Contour")
    val contour: String,

    @Json(name = "type")
    val type: String,
) {

    // The contour is a comma separated list of coordinates read as (x, y) pairs; flipped halves each x.
    fun parsePoints(flipped: Boolean = false): ArrayList<Pair<Float, Float>> {
        // A value that is not a number, including an empty contour, makes toFloat throw
        // NumberFormatException.
        val coords = contour
            .split(",")
            .map { it.toFloat() }

        return ArrayList<Pair<Float, Float>>().apply {
            // An odd count yields an empty list rather than dropping the last value, so "1,2,3"
            // gives no points.
            if (coords.size % 2 != 0) return@apply
            else
                repeat(coords.size / 2) { index ->
                    val one = coords[0 + index * 2]
                    val two = coords[1 + index * 2]
                    // Example: "10,20,30,40" gives (10,20),(30,40), or (5,20),(15,40) when
                    // flipped.
                    if (flipped) add(Pair(one / 2, two))
                    else add(Pair(one, two))
                }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageFrameRegion

        if (!contour.contentEquals(other.contour)) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contour.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
