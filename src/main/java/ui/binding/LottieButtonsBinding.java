/*
 * Holds a linear layout root with an animation view and two buttons. The constructor stores the
 * given views as they are, with no lookup, and getRoot returns the layout, not the animation.
 */
package ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieButtonsBinding implements ViewBinding {
    public final LinearLayout root;

    public final LottieAnimationView animation;

    public final Button firstButton;

    public final Button secondButton;

    public LottieButtonsBinding(LinearLayout root, LottieAnimationView animation, Button firstButton, Button secondButton) {
        this.root = root;
        this.animation = animation;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
