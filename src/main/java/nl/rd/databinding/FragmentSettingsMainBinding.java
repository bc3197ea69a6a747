/*
 * Wraps the main settings screen, a NestedScrollView root holding account entries, a font-scale
 * control, three switches, an auto-deletion group with its selection text, and a list of
 * link-style TextViews. Callers either inflate the layout or bind an existing view, and inflate
 * always delegates to bind. bind resolves nineteen children in field order and stops at the first
 * one not found. The font-scale entry differs from the rest: its container view is found like the
 * others but is stored as a FontScaleBinding object. The private constructor therefore receives
 * that wrapper rather than a View.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import nl.rd.app.R;
import ui.binding.FontScaleBinding;

public final class FragmentSettingsMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView authenticate;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView emgAccount;

  /**
   * Holds the object returned by FontScaleBinding.bind for the font_scale_buttons container, not
   * the container view itself.
   */
  @NonNull
  public final FontScaleBinding fontScaleButtons;

  @NonNull
  public final SwitchMaterial openAppOnNewspaper;

  @NonNull
  public final SwitchMaterial meteringToggle;

  @NonNull
  public final SwitchMaterial navigationButtonToggle;

  /**
   * The group and its selection text are separate required fields; bind fails if either id is
   * absent, even though the selection may sit inside the group.
   */
  @NonNull
  public final LinearLayout autoDeletionStrategyGroup;

  @NonNull
  public final TextView autoDeletionStrategySelection;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView cookies;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView innovations;

  @NonNull
  public final TextView reportIssue;

  @NonNull
  public final TextView debug;

  /**
   * Parameter order must match the argument order at the single call site in bind. All nineteen
   * children plus the root arrive already resolved.
   */
  private FragmentSettingsMainBinding(@NonNull NestedScrollView rootView, @NonNull TextView userEmail, @NonNull TextView login, @NonNull TextView register, @NonNull TextView subscribe, @NonNull TextView authenticate, @NonNull TextView logout, @NonNull TextView emgAccount, @NonNull FontScaleBinding fontScaleButtons, @NonNull SwitchMaterial openAppOnNewspaper, @NonNull SwitchMaterial meteringToggle, @NonNull SwitchMaterial navigationButtonToggle, @NonNull LinearLayout autoDeletionStrategyGroup, @NonNull TextView autoDeletionStrategySelection, @NonNull TextView notifications, @NonNull TextView cookies, @NonNull TextView privacy, @NonNull TextView innovations, @NonNull TextView reportIssue, @NonNull TextView debug) {
    this.rootView = rootView;
    this.userEmail = userEmail;
    this.login = login;
    this.register = register;
    this.subscribe = subscribe;
    this.authenticate = authenticate;
    this.logout = logout;
    this.emgAccount = emgAccount;
    this.fontScaleButtons = fontScaleButtons;
    this.openAppOnNewspaper = openAppOnNewspaper;
    this.meteringToggle = meteringToggle;
    this.navigationButtonToggle = navigationButtonToggle;
    this.autoDeletionStrategyGroup = autoDeletionStrategyGroup;
    this.autoDeletionStrategySelection = autoDeletionStrategySelection;
    this.notifications = notifications;
    this.cookies = cookies;
    this.privacy = privacy;
    this.innovations = innovations;
    this.reportIssue = reportIssue;
    this.debug = debug;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view explicitly keeps the returned root the
    // scroll view. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nineteen lookups run in field order, and id is overwritten before each. For example, if
    // metering_toggle is missing, the nine views before it are found, FontScaleBinding.bind has
    // already run on the font-scale container, and the exception names metering_toggle.
    missingId: {
      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.authenticate;
      TextView authenticate = ViewBindings.findChildViewById(rootView, id);
      if (authenticate == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.emg_account;
      TextView emgAccount = ViewBindings.findChildViewById(rootView, id);
      if (emgAccount == null) {
        break missingId;
      }

      id = R.id.font_scale_buttons;
      // This lookup is typed as a plain View because the result is passed to FontScaleBinding.bind
      // rather than stored directly.
      View fontScaleButtons = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleButtons == null) {
        break missingId;
      }
      // The nested bind runs only after the container was found, and only its result is kept. No
      // field of this class holds the raw container View.
      FontScaleBinding binding_fontScaleButtons = FontScaleBinding.bind(fontScaleButtons);

      id = R.id.open_app_on_newspaper;
      SwitchMaterial openAppOnNewspaper = ViewBindings.findChildViewById(rootView, id);
      if (openAppOnNewspaper == null) {
        break missingId;
      }

      id = R.id.metering_toggle;
      SwitchMaterial meteringToggle = ViewBindings.findChildViewById(rootView, id);
      if (meteringToggle == null) {
        break missingId;
      }

      // The three SwitchMaterial lookups are required like the text entries; a missing switch
      // aborts the bind just as a missing link does.
      id = R.id.navigation_button_toggle;
      SwitchMaterial navigationButtonToggle = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtonToggle == null) {
        break missingId;
      }

      id = R.id.auto_deletion_strategy_group;
      LinearLayout autoDeletionStrategyGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoDeletionStrategyGroup == null) {
        break missingId;
      }

      id = R.id.auto_deletion_strategy_selection;
      TextView autoDeletionStrategySelection = ViewBindings.findChildViewById(rootView, id);
      if (autoDeletionStrategySelection == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.cookies;
      TextView cookies = ViewBindings.findChildViewById(rootView, id);
      if (cookies == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.innovations;
      TextView innovations = ViewBindings.findChildViewById(rootView, id);
      if (innovations == null) {
        break missingId;
      }

      id = R.id.report_issue;
      TextView reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.debug;
      TextView debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      // The cast to NestedScrollView is reached only after every lookup succeeds; a root of
      // another type throws ClassCastException here.
      return new FragmentSettingsMainBinding((NestedScrollView) rootView, userEmail, login, register, subscribe, authenticate, logout, emgAccount, binding_fontScaleButtons, openAppOnNewspaper, meteringToggle, navigationButtonToggle, autoDeletionStrategyGroup, autoDeletionStrategySelection, notifications, cookies, privacy, innovations, reportIssue, debug);
    }
    // id holds the identifier of the first failed lookup, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
