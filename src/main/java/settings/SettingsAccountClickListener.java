/*
 * Click listener for account-related settings rows. Action 0 asks the user to confirm logging out,
 * 1 navigates to the debug screen, and any other code navigates with ConsentDirections.
 */
package settings;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import dialog.AlertDialogBuilder;

import app.downloads.LogoutConfirmListener;

import nav.lifecycle.ActionOnlyNavDirections;

import nl.rd.app.R;
import nl.rd.ui.settings.SettingsMainFragment;

public final class SettingsAccountClickListener implements View.OnClickListener
{
    /**
     * Chooses the onClick branch; fixed for the listener's lifetime.
     */
    public final int action;
    public final SettingsMainFragment fragment;

    public SettingsAccountClickListener(final SettingsMainFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final Fragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Ask for confirmation before logging out
                final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());
                final AlertController.AlertParams params = builder.params;
                // The title and message are resolved through the params' own context and set
                // directly on AlertParams.
                params.mTitle = params.mContext.getText(R.string.logout);
                params.mMessage = params.mContext.getText(R.string.logout_warning);
                // Confirmation goes to a LogoutConfirmListener built with code 1 and this
                // fragment, while the cancel button has no listener and only dismisses the dialog.
                builder.setPositiveButton(R.string.logout_confirm, new LogoutConfirmListener(1, fragment))
                        .setNegativeButton(R.string.cancel, null).create().show();
                break;
            }
            case 1: {
                // Both navigation branches obtain the navigator from the fragment at click time.
                final ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_debugFragment);
                androidx.activity.t_2.j(fragment).navigate(directions);
                break;
            }
            // Any code other than 0 and 1 opens the consent screen.
            default: {
                final ConsentDirections directions = new ConsentDirections();
                androidx.activity.t_2.j(fragment).navigate(directions);
                break;
            }
        }
    }
}
