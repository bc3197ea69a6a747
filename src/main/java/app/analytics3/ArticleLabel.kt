/*
 * Maps each article label to a theme color attribute, and OTHER has none (null).
 */
package app.analytics3

import androidx.annotation.AttrRes
import nl.rd.app.R

enum class ArticleLabel(@AttrRes val colorResId: Int?) {
    LIVEBLOG(R.attr.colorLiveblog),
    ADVERTORIAL(R.attr.colorAdvertorial),
    SPECIAL(R.attr.colorSpecial),
    OTHER(null);
}
