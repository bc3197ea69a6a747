package app.analytics3

/**
 * An item of a category list, such as an article.
 */
interface CategoryItem
