/*
 * Click listener for sync rows in settings. Action 0 starts login, and any other code starts
 * SupportRequestBlock on the view model through CoroutineLauncher.
 */
package settings;

import android.view.View;

import nl.rd.ui.settings.SettingsMainFragment;

import coroutines.CoroutineLauncher;

public final class SettingsSyncClickListener implements View.OnClickListener
{
    public final int action;
    public final SettingsMainFragment fragment;

    public SettingsSyncClickListener(final SettingsMainFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final SettingsMainFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Delegates login to the fragment.
                fragment.startLogin();
                break;
            }
            default: {
                final SettingsViewModel viewModel = fragment.getViewModel();
                // Any nonzero code runs SupportRequestBlock with the view model, started on a
                // scope taken from that view model.
                CoroutineLauncher.launch(androidx.activity.t_2.k(viewModel), null, 0, new SupportRequestBlock(viewModel, null), 3);
                break;
            }
        }
    }
}
