/*
 * Function-reference object that shares text by calling ColorResolver.shareText with its bound
 * receiver, which must be a Context.
 */
package app.player

import android.content.Context
import app.extension.ColorResolver
import kotlin.jvm.internal.FunctionReferenceImpl

class ShareTextFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, ColorResolver::class.java, "shareText", "shareText(Landroid/content/Context;Ljava/lang/String;)V", 1), Function1<String, Unit> {
    override fun invoke(text: String) {
        ColorResolver.shareText(this.receiver as Context, text)
    }
}
