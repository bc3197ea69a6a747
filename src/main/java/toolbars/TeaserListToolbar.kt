package toolbars

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

/**
 * Titles the toolbar with the label of each destination the controller shows.
 */
fun NavController.addTeaserListToolbarClose(toolbar: Toolbar) {
    // Nothing here removes this listener, so the controller keeps a reference to toolbar.
    addOnDestinationChangedListener { _, destination, _ ->
        toolbar.title = destination.label
    }
}
