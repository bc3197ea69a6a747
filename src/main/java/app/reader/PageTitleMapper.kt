/*
 * Exposes an issue page's section, which may be null, as a function object.
 */
package app.reader

import app.newspaper2.IssuePage
import nl.selsaren.newspaperreader.data.dto.Section

object PageTitleMapper : Function1<IssuePage, Section?> {
    override fun invoke(page: IssuePage): Section? = page.section
}
