/*
 * Predicate that returns true for sections marked as advertisements.
 */
package app.reader

import nl.selsaren.newspaperreader.data.dto.Section

internal object SectionFlagSelector : (Section) -> Boolean {
    override fun invoke(section: Section): Boolean {
        return section.isAdvertisement
    }
}
