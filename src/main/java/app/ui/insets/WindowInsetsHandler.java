/*
 * Holds one callback type that serves several roles, each reading the shared `owner` and `state`
 * fields as different types. `onApplyWindowInsets` either forwards system-bar insets to a
 * `PlayerFragment` header or grows the view's padding and margins by the insets. `b` dispatches to
 * listener methods chosen by `kind`. `initSdk` schedules a one-time task when two flags agree. `e`
 * builds one list entry per track group. Each method casts the fields itself, so a handler must be
 * built with the owner and state types that its caller's method expects.
 */
package app.ui.insets;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.rd.ui.player.PlayerFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;
import ui.binding.ConstraintLayoutBinding;
import app.callbacks.MultiCallback;
import app.player.InsetsLayoutListener;
import kotlin.jvm.internal.Intrinsics;
import app.bundle.decode.k0_2;

/**
 * Shared callback; which of its methods is used and how {@code owner} and
 * {@code state} are read depends on where it was created.
 */
public final class WindowInsetsHandler implements b0.b_2, v4.g_2.a_2, y7.o_2.a_2, v7.h_2.g_2.a_2, OnApplyWindowInsetsListener {
    /**
     * Only `b` reads this; any value other than 2 or 3, including 0 and 1, takes the default
     * branch there.
     */
    public final int kind;
    /**
     * Cast to a different type in each method, so a handler built for one role throws
     * ClassCastException if another method is called on it.
     */
    public final Object owner;
    public final Object state;

    public WindowInsetsHandler(Object owner, int kind, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        ud.a_2 toolbarHelper = (ud.a_2) this.owner;
        ud.f_2 insetsSnapshot = (ud.f_2) this.state;
        Intrinsics.checkNotNullParameter(toolbarHelper, "this$0");
        Intrinsics.checkNotNullParameter(insetsSnapshot, "$initialState");
        // Wraps the incoming insets in a new `WindowInsetsCompat` and keeps it on the owner before
        // either branch runs.
        toolbarHelper.g = new WindowInsetsCompat(windowInsetsCompat);
        boolean marginsChanged = false;
        // A non-null callback replaces the padding and margin logic entirely; only one branch runs
        // per dispatch.
        MultiCallback listener = toolbarHelper.c;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(v, "v");
            PlayerFragment fragment = (PlayerFragment) listener.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // 7 = status bars, navigation bars and caption bar
            Insets systemBars = windowInsetsCompat.getInsets(7);
            Intrinsics.checkNotNullExpressionValue(systemBars, "windowInsetsCompat.getIn\u2026Compat.Type.systemBars()");
            fragment.systemBarInsets = systemBars;
            ConstraintLayoutBinding header = fragment.getBinding().header;
            if (header != null) {
                ConstraintLayout headerLayout = header.rootView;
                if (headerLayout != null) {
                    View root = fragment.getBinding().rootView;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // When `ViewCompat.g_2.c(root)` holds and no layout is pending, the
                    // translation is applied now; otherwise it is deferred to a listener that
                    // receives the fragment and header.
                    if (ViewCompat.g_2.c(root) && !root.isLayoutRequested()) {
                        headerLayout.setTranslationY(fragment.getHeaderTranslationY(
                                fragment.getBinding().scrollView.getScrollY() > fragment.getScrollThreshold()));
                    } else {
                        root.addOnLayoutChangeListener(new InsetsLayoutListener(fragment, headerLayout));
                    }
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(v, "v");
            // Level 3 is `Log.DEBUG`, so the message is built only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("Insetter", 3)) {
                Log.d("Insetter", "applyInsetsToView. View: " + v + ". Insets: " + windowInsetsCompat + ". State: " + insetsSnapshot);
            }
            // Each field of the result is an insets type mask for one side (a left, b top, c
            // right, d bottom); 0 means that side keeps its current padding.
            ud.d_2 paddingTypes = toolbarHelper.a.a(toolbarHelper.f);
            int leftType = paddingTypes.a;
            // The OR is non-zero when at least one side requests insets; if none do, `setPadding`
            // is skipped.
            if ((paddingTypes.b | leftType | paddingTypes.c | paddingTypes.d) != 0) {
                ud.e_2 initialPaddings = insetsSnapshot.a;
                int paddingLeft;
                if (leftType == 0) {
                    paddingLeft = v.getPaddingLeft();
                } else {
                    int initial = initialPaddings.a;
                    Insets insets = windowInsetsCompat.getInsets(leftType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    // Adds the inset to the snapshot's initial padding rather than to the current
                    // padding, so repeated dispatches do not accumulate, e.g. initial 16 plus left
                    // inset 24 gives 40 each time.
                    paddingLeft = insets.left + initial;
                }
                int topType = paddingTypes.b;
                int paddingTop;
                if (topType == 0) {
                    paddingTop = v.getPaddingTop();
                } else {
                    int initial = initialPaddings.b;
                    Insets insets = windowInsetsCompat.getInsets(topType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    paddingTop = insets.top + initial;
                }
                int rightType = paddingTypes.c;
                int paddingRight;
                if (rightType == 0) {
                    paddingRight = v.getPaddingRight();
                } else {
                    int initial = initialPaddings.c;
                    Insets insets = windowInsetsCompat.getInsets(rightType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    paddingRight = insets.right + initial;
                }
                int bottomType = paddingTypes.d;
                int paddingBottom;
                if (bottomType == 0) {
                    paddingBottom = v.getPaddingBottom();
                } else {
                    int initial = initialPaddings.d;
                    Insets insets = windowInsetsCompat.getInsets(bottomType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    paddingBottom = insets.bottom + initial;
                }
                // Sides with mask 0 pass their current padding back unchanged.
                v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            ud.d_2 marginTypes = toolbarHelper.b.a(toolbarHelper.f);
            if ((marginTypes.a | marginTypes.b | marginTypes.c | marginTypes.d) != 0) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    // Thrown only when margins are requested, after padding has already been set
                    // on the view.
                    throw new IllegalArgumentException("Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams");
                }
                leftType = marginTypes.a;
                ud.e_2 initialMargins = insetsSnapshot.b;
                int leftMargin;
                if (leftType == 0) {
                    leftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                } else {
                    int initial = initialMargins.a;
                    Insets insets = windowInsetsCompat.getInsets(leftType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    // Same rule as padding: initial margin plus the inset, never current margin
                    // plus the inset.
                    leftMargin = insets.left + initial;
                }
                int topType = marginTypes.b;
                int topMargin;
                if (topType == 0) {
                    topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                } else {
                    int initial = initialMargins.b;
                    Insets insets = windowInsetsCompat.getInsets(topType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    topMargin = insets.top + initial;
                }
                int rightType = marginTypes.c;
                int rightMargin;
                if (rightType == 0) {
                    rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
                } else {
                    int initial = initialMargins.c;
                    Insets insets = windowInsetsCompat.getInsets(rightType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    rightMargin = insets.right + initial;
                }
                int bottomType = marginTypes.d;
                int bottomMargin;
                if (bottomType == 0) {
                    bottomMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                } else {
                    int initial = initialMargins.d;
                    Insets insets = windowInsetsCompat.getInsets(bottomType);
                    Intrinsics.checkNotNullExpressionValue(insets, "{\n        getInsets(typeMask)\n    }");
                    bottomMargin = insets.bottom + initial;
                }
                Intrinsics.checkNotNullExpressionValue(layoutParams, "lp");
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                // Margins are written only when some side differs, so an unchanged inset set
                // triggers no `setLayoutParams` or relayout.
                if (leftMargin != params.leftMargin || topMargin != params.topMargin
                        || rightMargin != params.rightMargin || bottomMargin != params.bottomMargin) {
                    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    marginsChanged = true;
                }
                if (marginsChanged) {
                    v.setLayoutParams(layoutParams);
                    // Below API 26 the parent is also asked to lay out again after the params
                    // change.
                    if (Build.VERSION.SDK_INT < 26) {
                        v.getParent().requestLayout();
                    }
                }
            }
        }
        // Returned unmodified in both branches, so the caller receives the same insets it passed
        // in.
        return windowInsetsCompat;
    }

    @Override
    public final void b(Object listener) {
        // Kind 2 calls only `K0` and kind 3 calls only `p0`; every other kind calls `F` and then
        // `J`, in that order.
        switch (this.kind) {
            case 2:
                ((g6.b_2) listener).K0();
                return;
            case 3:
                ((g6.b_2) listener).p0();
                return;
            default: {
                g6.b_2 playerEventListener = (g6.b_2) listener;
                playerEventListener.F();
                playerEventListener.J();
                return;
            }
        }
    }

    public final void initSdk() {
        g5.h_2 appSettings = (g5.h_2) this.owner;
        String appId = (String) this.state;
        // The body runs only while `l5.a_2.b` returns false for the class; any throwable inside is
        // handed to `l5.a_2.a` instead of propagating.
        if (!l5.a_2.b(v4.b_2.class)) {
            try {
                Intrinsics.checkNotNullParameter(appId, "$appId");
                boolean autoLogEnabled = false;
                // A null settings object counts as automatic logging being disabled.
                boolean automaticLogging = appSettings != null && appSettings.g;
                if (!l5.a_2.b(k0_2.class)) {
                    try {
                        k0_2.a.d();
                        // Stays false if the inner block is skipped or throws, which prevents the
                        // task from being scheduled.
                        autoLogEnabled = k0_2.h.a();
                    } catch (Throwable th) {
                        l5.a_2.a(k0_2.class, th);
                    }
                }
                if (automaticLogging && autoLogEnabled) {
                    v4.b_2 activityTracker = v4.b_2.a;
                    if (!l5.a_2.b(activityTracker)) {
                        try {
                            // started only once
                            if (!v4.b_2.h) {
                                // The flag is set before the task is submitted, so a later call
                                // will not schedule it again even if submission throws.
                                v4.b_2.h = true;
                                // The app id is passed into the task, which goes to the executor
                                // returned by `r4.q_2.c()`.
                                r4.q_2.c().execute(new androidx.emoji2.text.m_2(5, appId));
                            }
                        } catch (Throwable th) {
                            l5.a_2.a(activityTracker, th);
                        }
                    }
                }
            } catch (Throwable th2) {
                l5.a_2.a(v4.b_2.class, th2);
            }
        }
    }

    @Override
    public final com.google.common.collect.c0_2 e(int i, j7.f0_2 trackGroupArray, int[] supports) {
        v7.h_2.c_2 trackSelectionInfo = (v7.h_2.c_2) this.owner;
        String text = (String) this.state;
        com.google.common.collect.o_2.a_2 builder = new com.google.common.collect.o_2.a_2<>();
        // Indices run from 0 to `trackGroupArray.a` minus 1, so `supports` must have at least that
        // many entries or an ArrayIndexOutOfBoundsException is thrown.
        for (int index = 0; index < trackGroupArray.a; index++) {
            // Every entry shares the same `i`, group array, owner info and text; only the index
            // and its support value vary.
            builder.c(new v7.h_2.f_2(i, trackGroupArray, index, trackSelectionInfo, supports[index], text));
        }
        return builder.e();
    }
}
