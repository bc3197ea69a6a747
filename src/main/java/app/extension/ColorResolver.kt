/*
 * Theme colours, night mode, opening links, sharing text and messages, as @JvmStatic methods that
 * Java calls statically; the Kotlin extensions at the end forward to them.
 */
package app.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Context helpers shared by the screens: theme colours, the night mode, opening links, sharing
 * text and short messages.
 */
object ColorResolver {

    /**
     * Only the night bits of uiMode are compared, so the result is true only when the current
     * configuration is in night mode.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The colour that the theme attribute stands for. */
    @JvmStatic
    fun resolve(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // With resolveRefs true, an attribute that points at a colour resource leaves its id in
        // resourceId, and the colour is loaded from it; an inline colour leaves resourceId 0 and
        // sits in data.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun openUri(context: Context, uri: Uri) {
        // Android throws ActivityNotFoundException when no app handles the URI.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    @JvmStatic
    fun openUrl(context: Context, uri: Uri) = openUri(context, uri)

    @JvmStatic
    fun openUrl(context: Context, url: String) = openUri(context, Uri.parse(url))

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The null title leaves the chooser its default heading.
        context.startActivity(Intent.createChooser(send, null))
    }

    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(activity: Activity, text: String) {
        // The snackbar hangs on the activity's android.R.id.content view, so the activity must
        // have set its content.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showErrorMessage(activity: Activity, text: String) = showMessage(activity, text)
}

fun Context.openUri(uri: Uri) = ColorResolver.openUri(this, uri)

fun Context.openUrl(uri: Uri) = ColorResolver.openUrl(this, uri)

fun Context.openUrl(url: String) = ColorResolver.openUrl(this, url)

fun Activity.showMessage(text: String) = ColorResolver.showMessage(this, text)
