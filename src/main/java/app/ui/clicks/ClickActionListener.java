/*
 * Routes a view click to one of seventeen behaviours chosen by an integer id, acting on a target
 * object captured with it. Each instance gets its id and target once in the constructor. onClick
 * switches on the id, casts the target to the screen type that branch expects, and triggers that
 * screen's action, such as flipping the reader's expanded flag, copying the debug token to the
 * clipboard, paging the onboarding pager back, or opening an article from a teaser sheet. Both
 * fields are final and instances share no state, so a given listener always runs the same branch.
 */
package app.ui.clicks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import androidx.activity.t_2;
import androidx.lifecycle.h0_2;
import androidx.viewpager2.widget.ViewPager2;

import adapter.ItemBinder;

import app.analytics3.FontScale;

import ui.binding.OnBoardingAuthBinding;

import app.reader2.Event;
import app.ui.ListUiState;

import debug.DebugViewModel;

import app.extension.ColorResolver;

import ui.fontscale.FontScaleSelectionDialogViewModel;

import app.identification.IdentificationFragmentBase;
import app.identification.IdentifyUserContinuation;
import app.identification.SubscriptionViewModel;

import nl.selsaren.newspaperreader.model.AutoDeletionStrategy;
import nl.rd.app.R;
import nl.rd.model.PaywallUserAction;
import nl.rd.ui.auth.login.LoginSuccessFragment;
import nl.rd.ui.auth.resetpassword.ResetPasswordSuccessFragment;
import nl.rd.ui.debug.DebugFragment;
import nl.rd.ui.fontscale.FontScaleSelectionDialog;
import nl.rd.ui.home.SundayAlertFragment;
import nl.rd.ui.newspaper.NewspaperOverviewFragment;
import nl.rd.ui.onboarding.OnBoardingFragment;
import nl.rd.ui.paywall.PodcastPaywallFragment;
import nl.rd.ui.player.PlayerFragment;
import nl.rd.ui.puzzles.PuzzlesFragment;
import nl.rd.ui.queue.CategoryFragment;
import nl.rd.ui.search.SearchFragment;
import nl.rd.ui.settings.autodelete.AutoDeletionStrategySelectorFragment;

import functions.l_2;

import app.reader.ReaderFragment;

import app.teaser.TeaserActionsBottomSheet;
import app.teaser.TeaserActionsViewModel;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 1 to 16 pick a screen-specific branch, and every other value,
     * including 0 and negatives, falls to the default branch.
     */
    public final int id;
    /**
     * Must be the type that the chosen branch casts to, such as ReaderFragment for id 1 or
     * OnBoardingAuthBinding for id 9; a mismatch throws ClassCastException on the first click.
     */
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    // The id selects which screen's click handler runs on the captured target.
    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            // Any id without its own case lands here, so the target must then be an l_2, whose b
            // receives the clicked view.
            default:
                int position = ItemBinder.POSITION;
                qe.j_2.f(obj, "$tmp0");
                ((l_2) obj).b(view);
                return;
            case 1:
                ReaderFragment.Companion readerCompanion = ReaderFragment.Companion;
                qe.j_2.f((ReaderFragment) obj, "this$0");
                h0_2<Boolean> expanded = ((ReaderFragment) obj).getViewModel().isExpanded;
                // The value is checked by qe.j_2.c before the unboxing below, and its negation is
                // passed to k, so true becomes false and false becomes true.
                Object current = expanded.d();
                qe.j_2.c(current);
                expanded.k(Boolean.valueOf(!((Boolean) current).booleanValue()));
                return;
            case 2:
                we.j_2<Object>[] identificationDelegates = IdentificationFragmentBase.delegates;
                qe.j_2.f((IdentificationFragmentBase) obj, "this$0");
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) ((IdentificationFragmentBase) obj).viewModel.getValue();
                // A Loading list state is sent to the list state before the
                // IdentifyUserContinuation coroutine starts, so the screen shows loading while the
                // identification work runs.
                subscriptionViewModel.listState.k(new Event<>(ListUiState.Loading.INSTANCE));
                ag.h_2.r(t_2.k(subscriptionViewModel), null, 0, new IdentifyUserContinuation(subscriptionViewModel, null), 3);
                return;
            case 3:
                we.j_2<Object>[] loginProperties = LoginSuccessFragment.bindingProperties;
                qe.j_2.f((LoginSuccessFragment) obj, "this$0");
                // P().g.c() runs only when q() returns false; when it returns true the click does
                // nothing more.
                if (!t_2.j((LoginSuccessFragment) obj).q()) {
                    ((LoginSuccessFragment) obj).P().g.c();
                    return;
                }
                return;
            case 4:
                we.j_2<Object>[] resetPasswordProperties = ResetPasswordSuccessFragment.bindingProperties;
                qe.j_2.f((ResetPasswordSuccessFragment) obj, "this$0");
                t_2.j((ResetPasswordSuccessFragment) obj).r();
                return;
            case 5:
                we.j_2<Object>[] debugDelegates = DebugFragment.bindingDelegates;
                DebugFragment debugFragment = (DebugFragment) obj;
                qe.j_2.f(debugFragment, "this$0");
                String str = (String) ((DebugViewModel) debugFragment.viewModel.getValue()).firebaseToken.d();
                // If there is no token yet, or no ClipboardManager can be obtained, the click does
                // nothing and nothing is shown.
                if (str != null) {
                    ClipboardManager clipboardManager = d0.a_2.d(debugFragment.R(), ClipboardManager.class);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(((DebugFragment) obj).p(R.string.firebase_messaging_token_label), str));
                        // The toast appears only on API level 32 and below; on 33 and above the
                        // copy still happens but no toast is shown.
                        if (Build.VERSION.SDK_INT <= 32) {
                            String string = debugFragment.o().getString(R.string.copied_to_clipboard, new Object[]{debugFragment.p(R.string.firebase_messaging_token_label)});
                            qe.j_2.e(string, "getString(\n            R…ng_token_label)\n        )");
                            ColorResolver.showToast(debugFragment.R(), string);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                we.j_2<Object>[] fontScaleProperties = FontScaleSelectionDialog.delegatedProperties;
                qe.j_2.f((FontScaleSelectionDialog) obj, "this$0");
                ((FontScaleSelectionDialogViewModel) ((FontScaleSelectionDialog) obj).viewModel.getValue()).updateFontScale(FontScale.Larger);
                return;
            case 7:
                we.j_2<Object>[] sundayAlertProperties = SundayAlertFragment.bindingProperties;
                qe.j_2.f((SundayAlertFragment) obj, "this$0");
                t_2.j((SundayAlertFragment) obj).q();
                return;
            case 8:
                we.j_2<Object>[] newspaperProperties = NewspaperOverviewFragment.bindingProperties;
                qe.j_2.f((NewspaperOverviewFragment) obj, "this$0");
                ((NewspaperOverviewFragment) obj).getViewModel().refreshEvent.i(ce.o_2.a);
                return;
            case 9:
                we.j_2<Object>[] onBoardingProperties = OnBoardingFragment.bindingProperties;
                qe.j_2.f((OnBoardingAuthBinding) obj, "$this_with");
                ViewPager2 viewPager2 = ((OnBoardingAuthBinding) obj).pager;
                qe.j_2.e(viewPager2, "pager");
                // The pager steps back one page only when it is past the first page: on page 2 it
                // moves to 1, and on page 0 it stays put.
                if (viewPager2.getCurrentItem() > 0) {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                    return;
                }
                return;
            case 10:
                we.j_2<Object>[] paywallProperties = PodcastPaywallFragment.bindingProperties;
                qe.j_2.f((PodcastPaywallFragment) obj, "this$0");
                ((PodcastPaywallFragment) obj).getViewModel().onUserAction(PaywallUserAction.BACK);
                t_2.j((PodcastPaywallFragment) obj).s(R.id.podcastPaywallFragment, true);
                return;
            case 11:
                we.j_2<Object>[] playerProperties = PlayerFragment.propertyDelegates;
                PlayerFragment playerFragment = (PlayerFragment) obj;
                qe.j_2.f(playerFragment, "this$0");
                playerFragment.getViewModel().togglePlayback();
                return;
            case 12:
                we.j_2<Object>[] puzzlesProperties = PuzzlesFragment.bindingProperties;
                qe.j_2.f((PuzzlesFragment) obj, "this$0");
                // The click passes the action id for the settings activity, wrapped in a q1.a_2,
                // to p.
                t_2.j((PuzzlesFragment) obj).p(new q1.a_2(R.id.action_to_settingsActivity));
                return;
            case 13:
                we.j_2<Object>[] categoryProperties = CategoryFragment.bindingProperties;
                qe.j_2.f((CategoryFragment) obj, "this$0");
                ((CategoryFragment) obj).P().g.c();
                return;
            case 14:
                we.j_2<Object>[] searchProperties = SearchFragment.PROPERTIES;
                qe.j_2.f((SearchFragment) obj, "this$0");
                ((SearchFragment) obj).P().g.c();
                return;
            case 15:
                we.j_2<Object>[] autoDeletionProperties = AutoDeletionStrategySelectorFragment.bindingProperties;
                qe.j_2.f((AutoDeletionStrategySelectorFragment) obj, "this$0");
                ((AutoDeletionStrategySelectorFragment) obj).getViewModel().onStrategySelected(AutoDeletionStrategy.Fortnightly);
                return;
            case 16:
                TeaserActionsBottomSheet.Companion teaserCompanion = TeaserActionsBottomSheet.Companion;
                qe.j_2.f((TeaserActionsBottomSheet) obj, "this$0");
                ((TeaserActionsViewModel) ((TeaserActionsBottomSheet) obj).viewModel.getValue()).openArticle(((TeaserActionsBottomSheet) obj).getArticleId());
                ((TeaserActionsBottomSheet) obj).W();
                return;
        }
    }
}
