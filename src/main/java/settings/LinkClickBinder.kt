/*
 * Installs click listeners on the register and subscribe views, so that both listeners get the
 * same given Uri. A later call replaces the listeners set earlier.
 */
package settings

import android.net.Uri
import listeners.RegisterLinkClickListener
import listeners.SubscribeLinkClickListener
import nl.rd.ui.settings.SettingsMainFragment

class LinkClickBinder(private val fragment: SettingsMainFragment) : (Uri) -> Unit {

    override fun invoke(uri: Uri)
    {
        fragment.binding.register.setOnClickListener(RegisterLinkClickListener(fragment, 3, uri))
        fragment.binding.subscribe.setOnClickListener(SubscribeLinkClickListener(fragment, 1, uri))
    }
}
