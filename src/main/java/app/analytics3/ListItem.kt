package app.analytics3

/**
 * An item of a teaser list.
 */
interface ListItem
