/*
 * Orders newspapers by publication date, newest first.
 */
package newspaper.overview

import java.util.Comparator
import nl.rd.model.Newspaper

class NewspaperDateComparator : Comparator<Newspaper> {
  /**
   * Swapped arguments reverse the natural date order, so later dates sort earlier.
   */
  override fun compare(
    one: Newspaper,
    two: Newspaper,
  ): Int = compareValues(two.publicationDate, one.publicationDate)
}
