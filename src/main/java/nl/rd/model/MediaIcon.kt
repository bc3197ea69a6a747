package nl.rd.model

/**
 * The media icon shown on an article teaser.
 */
enum class MediaIcon {
    VIDEO,
    PODCAST,
}
