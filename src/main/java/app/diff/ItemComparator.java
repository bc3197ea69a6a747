/*
 * Declares an item identity check and a nested content-equality check, plus a shared default
 * ComparatorSet read once from ComparatorRegistry.Defaults when the interface is initialized.
 */
package app.diff;

import model.Content;
import model.Item;

public interface ItemComparator {
    ComparatorSet defaultComparator = defaultComparator();

    static ComparatorSet defaultComparator() {
        return ComparatorRegistry.Defaults.comparator;
    }

    boolean areItemsTheSame(Item oldItem, Item newItem);

    interface ContentComparator {
        boolean areContentsTheSame(Content oldContent, Content newContent);
    }
}
