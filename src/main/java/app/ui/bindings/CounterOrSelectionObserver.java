/*
 * Sends a LiveData value to one of three handlers, chosen by the case index given at construction.
 * The handlers set a page counter label on the article image screen, set the current page of the
 * article pager, or call a plain function. Each case casts the target to the type it expects, so
 * the index and target must be created as a matching pair.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.newspaper2.PositionTransition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class CounterOrSelectionObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the image counter, 1 for the pager position, any
     * other value for the callback.
     */
    public final int caseIndex;
    public final Object target;

    public CounterOrSelectionObserver(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0: {
                ArticleImageFragment fragment = (ArticleImageFragment) target;
                ImageCollectionLabel imageCollectionLabel = (ImageCollectionLabel) value;
                KProperty<Object>[] delegatedProperties = ArticleImageFragment.propertyDelegates;
                TextView textView = fragment.getBinding().articleImageCollection;
                Intrinsics.checkNotNullExpressionValue(textView, "articleImageCollection");
                // The counter is hidden when there is a single image: total 1 gives GONE, while
                // total 3 at position 2 shows "2/3". The text is set even while the label is
                // hidden.
                boolean isVisible = imageCollectionLabel.total > 1;
                textView.setVisibility(isVisible ? 0 : 8);
                int position = imageCollectionLabel.position;
                int total = imageCollectionLabel.total;
                textView.setText(position + "/" + total);
                return;
            }
            case 1: {
                ArticlePagerFragment fragment = (ArticlePagerFragment) target;
                PositionTransition position = (PositionTransition) value;
                ArticlePagerFragment.Companion companion = ArticlePagerFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView.Adapter adapter = fragment.getBinding2().pager.getAdapter();
                if (adapter != null) {
                    // Positions at or past the adapter's item count are ignored; with 5 pages,
                    // position 5 does nothing. If no adapter is attached yet, nothing happens
                    // either.
                    if (position.position < adapter.getItemCount()) {
                        fragment.getBinding2().pager.setCurrentItem(position.position, position.shouldAnimate);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                Function1 tmp0 = (Function1) target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Forwards the value unchanged to the stored function.
                tmp0.invoke(value);
                return;
            }
        }
    }
}
