/*
 * Click listener for option rows in settings. Action 0 navigates to the auto-deletion strategy
 * selector, 1 starts login, and any other code navigates to settings onboarding.
 */
package settings;

import android.view.View;

import nl.rd.app.R;
import nl.rd.ui.settings.SettingsMainFragment;

import nav.lifecycle.ActionOnlyNavDirections;

public final class SettingsOptionsClickListener implements View.OnClickListener
{
    public final int action;
    public final SettingsMainFragment fragment;

    public SettingsOptionsClickListener(final SettingsMainFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final SettingsMainFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Navigation uses an action-only destination from the settings main screen,
                // obtained from the fragment at click time.
                final ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_autoDeletionStrategySelectorFragment);
                androidx.activity.t_2.j(fragment).navigate(directions);
                break;
            }
            case 1: {
                // Login is started by the fragment itself rather than by navigation.
                fragment.startLogin();
                break;
            }
            default: {
                // Every code other than 0 and 1 ends here.
                final ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsOnBoardingFragment);
                androidx.activity.t_2.j(fragment).navigate(directions);
                break;
            }
        }
    }
}
