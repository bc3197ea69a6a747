package nl.rd.ui.player

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The podcast's description comes as HTML; it is shown as styled text.
 */
fun String.fromHTML(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
