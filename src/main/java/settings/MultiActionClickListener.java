/*
 * One click listener class serves four click targets. The action code fixed at construction
 * decides how receiver and argument are cast and what the click does. Code 0 sends a settings
 * switch's state to the view model, 1 reports a tag click, 2 retries a failed list, and any other
 * code opens a teaser list page.
 */
package settings;

import android.view.View;

import nl.rd.model.Tag;
import nl.rd.ui.settings.SettingsMainFragment;
import nl.rd.ui.tag.TagHeaderViewHolder;

import app.analytics3.ErrorMessage;
import app.analytics3.QueueItem;
import app.feed.OpenTeaserListPageAction;
import app.feed.TagClickAction;
import app.teaser.TeaserListFragment;

import ui.binding.SwitchRowBinding;

import functions.Function0;
import functions.Function1;

import core.Unit;

import coroutines.CoroutineLauncher;

public final class MultiActionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; receiver and argument must have the types that branch casts
     * to.
     */
    public final int action;
    public final Object receiver;
    public final Object argument;

    public MultiActionClickListener(final Object receiver, final int action, final Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final Object argument = this.argument;
        final Object receiver = this.receiver;
        switch (action) {
            case 0: {
                final SettingsMainFragment fragment = (SettingsMainFragment) receiver;
                final SwitchRowBinding binding = (SwitchRowBinding) argument;
                final SettingsViewModel viewModel = fragment.getViewModel();
                // The switch's checked state is read when the click arrives and passed to
                // UpdateSyncBlock together with the view model.
                final boolean checked = binding.rowSwitch.isChecked();
                // The block is started through CoroutineLauncher on a scope taken from the view
                // model.
                CoroutineLauncher.launch(androidx.activity.t_2.k(viewModel), null, 0, new UpdateSyncBlock(viewModel, checked, null), 3);
                break;
            }
            case 1: {
                final TagHeaderViewHolder holder = (TagHeaderViewHolder) receiver;
                final Tag tag = (Tag) argument;
                // Only the tag's id goes into the action passed to the holder's handler.
                final TagClickAction clickAction = new TagClickAction(tag.id);
                holder.actionHandler.invoke(clickAction);
                break;
            }
            case 2: {
                final ErrorMessage.ListError error = (ErrorMessage.ListError) receiver;
                final TeaserListFragment fragment = (TeaserListFragment) argument;
                final Function0<Unit> retryAction = error.retryAction;
                // Prefer the error's own retry action, otherwise reload the whole list
                if (retryAction != null) {
                    retryAction.invoke();
                } else {
                    fragment.reload();
                }
                break;
            }
            // Every code other than 0, 1 and 2 lands here; for example both 3 and 7 open the
            // teaser list page for the queue item.
            default: {
                final QueueItem pageItem = (QueueItem) receiver;
                final Function1 onActionTriggered = (Function1) argument;
                onActionTriggered.invoke(new OpenTeaserListPageAction(pageItem));
                break;
            }
        }
    }
}
