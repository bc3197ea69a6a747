/*
 * Routes click events from many screens through one listener type. The case index given at
 * construction picks the action, and the target is cast to the fragment or function that action
 * needs. Actions include back navigation, stepping the article pager one page back, opening a
 * WhatsApp chat link, and starting login and splash coroutines in view model scope. Others
 * navigate after registration or onboarding, set the consent tracking level, refresh downloads,
 * control the player, open the sudoku puzzle, or call retry and generic callbacks. An index paired
 * with the wrong target fails with ClassCastException on the first click.
 */
package app.ui.bindings;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics3.TrackingLevel;
import app.extension.ColorResolver;
import app.identification2.IdentificationLoginClickCoroutine;
import app.identification2.IdentificationLoginViewModel;
import app.newspaper2.PositionTransition;
import app.player.PlayerViewModel;
import app.register.ActionSuccessToLogin;
import app.register.RegisterSuccessArgs;
import app.splash.OpenDownloadsAction;
import app.splash.SplashViewModel;
import binders.FirstItemBinder;
import binders.ItemBinderConstants;
import app.consent.ConsentViewModel;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import nl.rd.app.R;
import nl.rd.model.Puzzle;
import nl.rd.ui.auth.forgotemail.ForgotEmailAddressFragment;
import nl.rd.ui.auth.identificationlogin.IdentificationLoginFragment;
import nl.rd.ui.auth.register.RegisterSuccessFragment;
import nl.rd.ui.consent.ConsentFragment;
import nl.rd.ui.downloads.DownloadsOverviewFragment;
import nl.rd.ui.norberex.detail.NorberexDetailFragment;
import nl.rd.ui.onboarding.OnBoardingAuthFragment;
import nl.rd.ui.onboarding.OnBoardingRegisterFragment;
import nl.rd.ui.player.MiniPlayerFragment;
import nl.rd.ui.player.PlayerFragment;
import nl.rd.ui.puzzles.PuzzlesOverviewFragment;
import nl.rd.ui.splash.SplashFragment;
import onboarding.ActionOnBoardingAuthToIdentification;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 14 map to fixed actions, and any other value calls the
     * target as a one-argument function with the clicked view.
     */
    public final int caseIndex;
    public final Object target;

    public FragmentClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int caseIndex = this.caseIndex;
        // Stays null unless the pager has a current position, which lets case 1 skip the click
        // before any position has been emitted.
        Integer num = null;
        Object obj = this.target;
        switch (caseIndex) {
            case 0:
                ArticleImageFragment imageFragment = (ArticleImageFragment) obj;
                KProperty<Object>[] imageProperties = ArticleImageFragment.propertyDelegates;
                // Each case checks its target for null first, so a null target fails at once with
                // a message naming the parameter.
                Intrinsics.checkNotNullParameter(imageFragment, "this$0");
                // Closes the image screen through the activity's own back handling.
                imageFragment.requireActivity().onBackPressed();
                return;
            case 1:
                ArticlePagerFragment pagerFragment = (ArticlePagerFragment) obj;
                ArticlePagerFragment.Companion companion = ArticlePagerFragment.Companion;
                Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
                ArticlePagerViewModel viewModel = pagerFragment.getViewModel();
                PositionTransition transition = (PositionTransition) viewModel.pagerPosition.getValue();
                if (transition != null) {
                    num = Integer.valueOf(transition.position);
                }
                if (num == null) {
                    return;
                }
                int intValue = num.intValue();
                // Steps back one page with animation, so position 4 becomes 3. On the first page
                // (0) the click does nothing, which keeps the position from going negative.
                if (intValue != 0) {
                    viewModel.mutablePagerPosition.setValue(new PositionTransition(intValue - 1, true));
                    return;
                }
                return;
            case 2:
                ForgotEmailAddressFragment forgotEmailFragment = (ForgotEmailAddressFragment) obj;
                KProperty<Object>[] forgotEmailProperties = ForgotEmailAddressFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(forgotEmailFragment, "this$0");
                // The phone number comes from a string resource and is appended to the chat link's
                // query. requireContext throws if the fragment is no longer attached.
                String whatsappNumber = forgotEmailFragment.getString(R.string.whatsapp_number);
                Intrinsics.checkNotNullExpressionValue(whatsappNumber, "getString(R.string.whatsapp_number)");
                String uri = "https://api.whatsapp.com/send?phone=".concat(whatsappNumber);
                Context context = forgotEmailFragment.requireContext();
                ColorResolver.openUrl(context, uri);
                return;
            case 3:
                IdentificationLoginFragment loginFragment = (IdentificationLoginFragment) obj;
                KProperty<Object>[] loginProperties = IdentificationLoginFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                IdentificationLoginViewModel loginViewModel = loginFragment.getViewModel();
                // The login work runs as IdentificationLoginClickCoroutine in the view model's
                // scope, which is cancelled when the view model is cleared rather than when the
                // view is destroyed.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(loginViewModel), null, 0, new IdentificationLoginClickCoroutine(loginViewModel, null), 3);
                return;
            case 4:
                RegisterSuccessFragment registerFragment = (RegisterSuccessFragment) obj;
                KProperty<Object>[] registerProperties = RegisterSuccessFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // The email from the fragment's navigation arguments is carried to the login
                // destination, with the action's second argument set to false.
                String email = ((RegisterSuccessArgs) registerFragment.args.getValue()).email;
                Intrinsics.checkNotNullParameter(email, "email");
                NavHostFragment.findNavController(registerFragment).navigate(new ActionSuccessToLogin(email, false));
                return;
            case 5:
                ConsentFragment consentFragment = (ConsentFragment) obj;
                KProperty<Object>[] consentProperties = ConsentFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(consentFragment, "this$0");
                ((ConsentViewModel) consentFragment.viewModel.getValue()).setTrackingLevel(TrackingLevel.FULL);
                return;
            case 6:
                DownloadsOverviewFragment downloadsFragment = (DownloadsOverviewFragment) obj;
                KProperty<Object>[] downloadsProperties = DownloadsOverviewFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
                downloadsFragment.getViewModel().refresh();
                return;
            case 7:
                NorberexDetailFragment norberexFragment = (NorberexDetailFragment) obj;
                KProperty<Object>[] norberexProperties = NorberexDetailFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(norberexFragment, "this$0");
                // Unlike case 0, back goes through the OnBackPressedDispatcher, so callbacks
                // registered with it get to handle the press.
                norberexFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 8:
                OnBoardingAuthFragment authFragment = (OnBoardingAuthFragment) obj;
                int requestCode = OnBoardingAuthFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(authFragment, "this$0");
                // Navigates from onboarding to identification, passing a null argument to the
                // action.
                NavHostFragment.findNavController(authFragment).navigate(new ActionOnBoardingAuthToIdentification(null));
                return;
            case 9:
                OnBoardingRegisterFragment onBoardingFragment = (OnBoardingRegisterFragment) obj;
                KProperty<Object>[] onBoardingProperties = OnBoardingRegisterFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(onBoardingFragment, "this$0");
                onBoardingFragment.navigateBack();
                return;
            case 10:
                MiniPlayerFragment miniPlayerFragment = (MiniPlayerFragment) obj;
                KProperty<Object>[] miniPlayerProperties = MiniPlayerFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(miniPlayerFragment, "this$0");
                ((PlayerViewModel) miniPlayerFragment.viewModel.getValue()).player.stop();
                return;
            case 11:
                PlayerFragment playerFragment = (PlayerFragment) obj;
                KProperty<Object>[] playerProperties = PlayerFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                // Toggles playback on the player held by the full player's view model.
                playerFragment.getViewModel().player.togglePlayback();
                return;
            case 12:
                PuzzlesOverviewFragment puzzlesFragment = (PuzzlesOverviewFragment) obj;
                KProperty<Object>[] puzzlesProperties = PuzzlesOverviewFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(puzzlesFragment, "this$0");
                // Always opens the sudoku puzzle; the puzzle is fixed here, not taken from the
                // clicked view.
                puzzlesFragment.navigateToPuzzleDetails(Puzzle.SUDOKU);
                return;
            case 13:
                SplashFragment splashFragment = (SplashFragment) obj;
                KProperty<Object>[] splashProperties = SplashFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                SplashViewModel splashViewModel = splashFragment.getViewModel();
                splashViewModel.getClass();
                // Opening downloads runs as a coroutine in the splash view model's scope, so the
                // click returns at once.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(splashViewModel), null, 0, new OpenDownloadsAction(null, splashViewModel), 3);
                return;
            case 14:
                Function0 retry = (Function0) obj;
                int viewType = ItemBinderConstants.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(retry, "$retry");
                // Runs the stored no-argument retry function; the clicked view is not passed to
                // it.
                retry.invoke();
                return;
            default:
                Function1 tmp0 = (Function1) obj;
                int firstViewType = FirstItemBinder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Passes the clicked view to the stored one-argument function.
                tmp0.invoke(it);
                return;
        }
    }
}
