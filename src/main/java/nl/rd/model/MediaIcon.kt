package nl.rd.model

/**
 * The media icon a teaser shows, from the article's "show_media_icon" value.
 */
enum class MediaIcon {
    /**
     * Each constant needs a branch in drawableRes, whose when has no else.
     */
    VIDEO,
    PHOTO,
    AUDIO,
}
