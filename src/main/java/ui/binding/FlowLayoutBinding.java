/*
 * Holds a root constraint layout, a second constraint layout named container and a Flow helper.
 * The constructor only stores them, and getRoot returns the outer root.
 */
package ui.binding;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FlowLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout container;

    public final Flow flow;

    public FlowLayoutBinding(ConstraintLayout root, ConstraintLayout container, Flow flow) {
        this.root = root;
        this.container = container;
        this.flow = flow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
