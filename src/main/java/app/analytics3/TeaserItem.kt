/*
 * Carries one teaser's id, type and title, with an optional description, url and thumbnail, as a
 * CategoryItem.
 */
package app.analytics3

import nl.rd.model.ImageMedia

data class TeaserItem (
        val id: Int,
        val type: Int,
        val title: String,
        val description: String?,
        val url: String?,
        val thumbnailMedia: ImageMedia?
): CategoryItem
