package nl.rd.ui.teaser.items

import nl.rd.app.R
import nl.rd.model.MediaIcon

/**
 * The icon a teaser shows over or beside its image for the article's media.
 */
internal val MediaIcon.drawableRes: Int
    get() = when (this) {
        // No else branch, so a new MediaIcon constant fails to compile here.
        MediaIcon.VIDEO -> R.drawable.ic_media_video
        MediaIcon.PHOTO -> R.drawable.ic_media_photo
        MediaIcon.AUDIO -> R.drawable.ic_media_audio
    }
