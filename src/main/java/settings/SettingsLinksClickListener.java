/*
 * Click listener for link and display rows in settings. Action 0 opens the system notification
 * settings for this app, 1 raises the font scale to Larger, and any other code opens the service
 * website.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import nl.rd.ui.settings.SettingsMainFragment;

import app.analytics3.FontScale;
import app.extension.ColorResolver;

public final class SettingsLinksClickListener implements View.OnClickListener
{
    public final int action;
    public final SettingsMainFragment fragment;

    public SettingsLinksClickListener(final SettingsMainFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final SettingsMainFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Open the system notification settings of this app
                final Intent intent = new Intent();
                // API 26 and later have a per-app notification settings screen selected by a
                // package extra. Older versions instead open the app details screen, addressed by
                // a URI such as "package:" followed by the package name.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireContext().getPackageName());
                } else {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    final Uri uri = Uri.parse("package:" + fragment.requireContext().getPackageName());
                    intent.setData(uri);
                }
                // The intent is started from the fragment's hosting activity.
                fragment.requireActivity().startActivity(intent);
                break;
            }
            case 1: {
                // Only records the choice on the view model; no screen change happens here.
                fragment.getViewModel().setFontScale(FontScale.Larger);
                break;
            }
            default: {
                // Any code other than 0 and 1 opens the service site through
                // ColorResolver.openUrl.
                final Context context = fragment.requireContext();
                final Uri uri = Uri.parse("https://service.newspaper.example");
                ColorResolver.openUrl(context, uri);
                break;
            }
        }
    }
}
