package app.analytics3

/**
 * An entry of a category (queue) list: an article or a teaser.
 */
interface CategoryItem
