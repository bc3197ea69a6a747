/*
 * Click listener for privacy and display rows in settings. Action 0 sets the font scale to Normal,
 * and any other code opens the privacy page.
 */
package settings;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import nl.rd.ui.settings.SettingsMainFragment;

import app.analytics3.FontScale;
import app.extension.ColorResolver;

public final class SettingsPrivacyClickListener implements View.OnClickListener
{
    public final int action;
    public final SettingsMainFragment fragment;

    public SettingsPrivacyClickListener(final SettingsMainFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final SettingsMainFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Only the view model's font scale changes; nothing is opened.
                fragment.getViewModel().setFontScale(FontScale.Normal);
                break;
            }
            default: {
                // Every nonzero code opens the privacy page through ColorResolver.openUrl.
                final Context context = fragment.requireContext();
                final Uri uri = Uri.parse("https://service.newspaper.example/voorwaarden-privacy/privacy");
                ColorResolver.openUrl(context, uri);
                break;
            }
        }
    }
}
