/*
 * Function object that returns a section's name, for use as a selector.
 */
package app.reader

import nl.selsaren.newspaperreader.data.dto.Section

internal object SectionNameSelector : (Section) -> String {
    override fun invoke(section: Section): String {
        return section.name
    }
}
