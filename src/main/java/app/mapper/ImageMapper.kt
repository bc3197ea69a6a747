package app.mapper

import nl.rd.api.dto.DtoMedia
import nl.rd.model.ImageMedia

/**
 * Without a crop the image is cropped around its centre ("ce").
 */
fun DtoMedia.toImageMedia(crop: String?): ImageMedia =
    ImageMedia(
        originalWidth = width,
        originalHeight = height,
        crop = crop ?: "ce",
        url = url,
    )

/**
 * Function form of toImageMedia; a null crop still becomes "ce".
 */
object ImageMapper {
    fun toImageMedia(media: DtoMedia, crop: String?): ImageMedia = media.toImageMedia(crop)
}
