/*
 * Looks up the SingleWebViewFactory from Koin through the owner each time it is invoked, not once
 * at construction.
 */
package app.reader

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import webcontent.SingleWebViewFactory

class SingleWebViewResolver(private val owner: ComponentCallbacks) : () -> SingleWebViewFactory {
    override fun invoke(): SingleWebViewFactory {
        return owner.getKoin().get()
    }
}
