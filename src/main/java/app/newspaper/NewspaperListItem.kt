/*
 * Sealed list row types sharing an id: newspapers give the newspaper's id, headers their title
 * text.
 */
package app.newspaper

import nl.rd.model.Newspaper

sealed class NewspaperListItem(val id: String){
    data class PreviewItem(val newspaper: Newspaper): NewspaperListItem(newspaper.id)
    data class SpotlightItem(val newspaper: Newspaper): NewspaperListItem(newspaper.id)
    data class HeaderItem(val title: String): NewspaperListItem(title)
}
