/*
 * Holds typed references to the paywall fragment layout's LinearLayout root and its six child
 * views. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * child by id, stops at the first one that is absent and throws naming that id, or else passes all
 * six to the private constructor. Because the constructor is private and bind is the only caller,
 * every instance holds all six views, and callers read them through the public fields and getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import nl.rd.ui.common.PaywallButtonsView;
import nl.rd.app.R;

public final class FragmentNorberexPaywallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final PaywallButtonsView actionButtons;

  @NonNull
  public final TextView buttonDisclaimer;

  private FragmentNorberexPaywallBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView title, @NonNull TextView description, @NonNull TextView buttonTitle,
      @NonNull PaywallButtonsView actionButtons, @NonNull TextView buttonDisclaimer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.description = description;
    this.buttonTitle = buttonTitle;
    this.actionButtons = actionButtons;
    this.buttonDisclaimer = buttonDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorberexPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNorberexPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view lets the parent supply layout params
    // while the returned view stays the root itself, which bind needs. When attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_norberex_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorberexPaywallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, so when several views are absent the message names the first
    // missing one of toolbar, title, description, button title, action buttons and disclaimer. A
    // failed lookup leaves its id in id before the break.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      PaywallButtonsView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.button_disclaimer;
      TextView buttonDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisclaimer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException here, not the missing-id error.
      return new FragmentNorberexPaywallBinding((LinearLayout) rootView, toolbar, title, description, buttonTitle,
          actionButtons, buttonDisclaimer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
