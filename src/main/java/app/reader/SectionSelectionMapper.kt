/*
 * Converts a section into a selectable item, carrying over only its id and name.
 */
package app.reader

import app.newspaper2.SelectableItem as SelectableSection
import nl.selsaren.newspaperreader.data.dto.Section

internal object SectionSelectionMapper : (Section) -> SelectableSection {
    override fun invoke(section: Section): SelectableSection {
        return SelectableSection(section.id, section.name)
    }
}
