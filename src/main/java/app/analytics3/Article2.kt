/*
 * Holds one article's display and audio data; the summary, byline, image, kicker and section are
 * nullable, and the rest are required.
 */
package app.analytics3

import java.util.Date
import nl.rd.model.ImageMedia

class Article2(
    val articleId: Int,
    val title: String,
    val summary: String?,
    val byline: String?,
    val image: ImageMedia?,
    val publicationDate: Date,
    val audioDuration: Long,
    val audioUrl: String,
    val kicker: String?,
    val section: String?,
    val isLocked: Boolean
)
