/*
 * Routes a click to one of twelve actions: eleven numbered modes and a fallback. The mode passed
 * at construction picks the branch in onClick, and the target object is cast there to the type
 * that branch needs. Most branches reach into a fragment's view model or binding and return at
 * once. If the mode and the target type do not match, nothing fails at construction; the cast
 * throws ClassCastException only when the view is clicked.
 */
package app.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.analytics3.FontScale;
import app.identification.IdentificationFragmentBase;
import app.newspaper2.IssuePage;
import app.newspaper2.SectionIndex;
import app.newspaper2.SelectableSection;
import auth.login.LoginSubmitCoroutine;
import auth.login.LoginViewModel;
import debug.DebugToggleCoroutine;
import debug.DebugViewModel;
import kotlin.jvm.internal.Intrinsics;
import nl.selsaren.newspaperreader.data.dto.Section;
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy;
import nl.rd.app.R;
import nl.rd.model.Puzzle;
import nl.rd.ui.auth.login.LoginFragment;
import nl.rd.ui.auth.resetpassword.ResetPasswordFragment;
import nl.rd.ui.debug.DebugFragment;
import nl.rd.ui.downloads.DownloadsOverviewFragment;
import nl.rd.ui.fontscale.FontScaleSelectionDialog;
import nl.rd.ui.paywall.PaywallFragment;
import nl.rd.ui.puzzles.PuzzlesOverviewFragment;
import nl.rd.ui.settings.autodelete.AutoDeletionStrategySelectorFragment;
import resetpassword.ResetPasswordSubmitCoroutine;
import resetpassword.ResetPasswordViewModel;
import ui.binding.OnBoardingAuthBinding;
import ui.fontscale.FontScaleSelectionDialogViewModel;

// Click listener shared by several screens; the mode selects the target type and the action.
public final class ClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 to 10 falls to the default branch, which
     * expects a callback target.
     */
    public final int mode;
    /**
     * Stored as Object and cast only inside onClick, so its runtime type must match what the
     * branch chosen by mode casts to.
     */
    public final Object target;

    public ClickListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                ReaderFragment readerFragment = (ReaderFragment) obj;
                ReaderViewModel viewModel = readerFragment.getViewModel();
                // Intrinsics.areEqual treats null as unequal to FALSE, so the picker still opens
                // when the multiple-pages value is null; only an explicit FALSE skips it.
                if (!Intrinsics.areEqual(viewModel.hasMultiplePages.d(), Boolean.FALSE)) {
                    Number number = (Integer) viewModel.getPagePositionState().getValue();
                    // With no stored page position, the first page, index 0, is used.
                    if (number == null) {
                        number = 0;
                    }
                    int intValue = number.intValue();
                    // Each step of the lookup may come up empty: no section index, no item list or
                    // a null page all leave section null, and then the click does nothing.
                    SectionIndex sectionIndex = (SectionIndex) viewModel.issue.d();
                    Section section = null;
                    if (sectionIndex != null) {
                        List<IssuePage> list = sectionIndex.items;
                        if (list != null) {
                            IssuePage page = list.get(intValue);
                            if (page != null) {
                                section = page.getSection();
                            }
                        }
                    }
                    // Open the section picker for the section of the current page.
                    if (section != null) {
                        // Only the section's id and name are copied into the ShowSectionSelection
                        // command passed to readingStatusData.
                        viewModel.readingStatusData.k(new ReaderCommand.ShowSectionSelection(new SelectableSection(section.id, section.name)));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                IdentificationFragmentBase identificationFragmentBase = (IdentificationFragmentBase) obj;
                // Passes the action id for the forgot-email-address destination, with the two
                // remaining arguments null.
                androidx.activity.t_2.j(identificationFragmentBase).n(R.id.action_identificationFragment_to_forgotEmailAddressFragment, null, null);
                return;
            case 2:
                LoginFragment loginFragment = (LoginFragment) obj;
                LoginViewModel loginViewModel = loginFragment.getViewModel();
                // Login submission is handed off as a LoginSubmitCoroutine built from the
                // fragment's view model; the listener itself does nothing more.
                ag.h_2.r(androidx.activity.t_2.k(loginViewModel), null, 0, new LoginSubmitCoroutine(loginViewModel, null), 3);
                return;
            case 3:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) obj;
                ResetPasswordViewModel resetPasswordViewModel = (ResetPasswordViewModel) resetPasswordFragment.viewModel.getValue();
                // Same pattern as login: the reset-password view model is wrapped in a
                // ResetPasswordSubmitCoroutine.
                ag.h_2.r(androidx.activity.t_2.k(resetPasswordViewModel), null, 0, new ResetPasswordSubmitCoroutine(resetPasswordViewModel, null), 3);
                return;
            case 4:
                DebugFragment debugFragment = (DebugFragment) obj;
                DebugViewModel debugViewModel = (DebugViewModel) debugFragment.viewModel.getValue();
                // The toggle's checked state is read at click time and passed with the view model
                // into DebugToggleCoroutine.
                boolean isChecked = debugFragment.getBinding().toggle.isChecked();
                ag.h_2.r(androidx.activity.t_2.k(debugViewModel), null, 0, new DebugToggleCoroutine(debugViewModel, isChecked, null), 3);
                return;
            case 5:
                DownloadsOverviewFragment downloadsOverviewFragment = (DownloadsOverviewFragment) obj;
                // Always leaves editing mode rather than toggling it.
                downloadsOverviewFragment.getViewModel().setEditing(false);
                return;
            case 6:
                // Resets the dialog's choice to FontScale.Normal, whatever scale is selected now.
                FontScaleSelectionDialog fontScaleSelectionDialog = (FontScaleSelectionDialog) obj;
                ((FontScaleSelectionDialogViewModel) fontScaleSelectionDialog.viewModel.getValue()).updateFontScale(FontScale.Normal);
                return;
            case 7:
                OnBoardingAuthBinding onBoardingAuthBinding = (OnBoardingAuthBinding) obj;
                ViewPager2 viewPager2 = onBoardingAuthBinding.pager;
                RecyclerView.Adapter adapter = viewPager2.getAdapter();
                // Advance to the next onboarding page unless the last one is shown.
                if (adapter != null && viewPager2.getCurrentItem() < adapter.getItemCount() - 1) {
                    // Example: with 3 pages and current item 1, the check 1 < 2 passes and page 2
                    // is shown; at item 2, 2 < 2 fails and the click is ignored, as it is when the
                    // pager has no adapter.
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    return;
                }
                return;
            case 8:
                PaywallFragment paywallFragment = (PaywallFragment) obj;
                paywallFragment.closePaywall();
                return;
            case 9:
                PuzzlesOverviewFragment puzzlesOverviewFragment = (PuzzlesOverviewFragment) obj;
                // This mode always opens the CINCO puzzle; no other puzzle is reachable from it.
                puzzlesOverviewFragment.navigateToPuzzleDetails(Puzzle.CINCO);
                return;
            case 10:
                AutoDeletionStrategySelectorFragment autoDeletionStrategySelectorFragment = (AutoDeletionStrategySelectorFragment) obj;
                // Always selects the Weekly strategy; other strategies need other listeners.
                autoDeletionStrategySelectorFragment.getViewModel().setStrategy(AutoDeletionStrategy.Weekly);
                return;
            default:
                // Fallback for every mode below 0 or above 10: the target must be a pe.l_2, and
                // its b method receives the clicked view.
                pe.l_2 callback = (pe.l_2) obj;
                callback.b(view);
                return;
        }
    }
}
