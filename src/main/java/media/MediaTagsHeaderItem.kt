/*
 * Wraps a tag list as one Diffable item, with equality by list content.
 */
package media

import app.feed.Diffable
import nl.rd.model.Tag

data class MediaTagsHeaderItem(val mediaTags: List<Tag>) : Diffable
