/*
 * Casts the held receiver to a Context and passes it, with the given text, to
 * ColorResolver.shareText.
 */
package app.main

import android.content.Context
import app.extension.ColorResolver

class ShareTextFunction(private val receiver: Any) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        val context = receiver as Context
        ColorResolver.shareText(context, text)
    }
}
