/*
 * Mirrors a host lifecycle onto a ScreenName. Each event's target state is stored on the
 * ScreenName. Once a graph is set, the state is also copied to every back stack entry, and each
 * entry recalculates its own state.
 */
package nav.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final ScreenName screenName;

    public LifecycleStateObserver(ScreenName screenName) {
        this.screenName = screenName;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ScreenName screenName = this.screenName;
        // The state is recorded even while no graph is set, so the ScreenName always holds the
        // latest host state.
        screenName.hostLifecycleState = event.getTargetState();
        // Propagate the host's lifecycle state to every entry once a graph is set
        if (screenName.graph != null) {
            for (BackStackEntry entry : screenName.backStack) {
                entry.hostLifecycleState = event.getTargetState();
                // updateState runs after the host state is assigned, so each entry recomputes from
                // the new value.
                entry.updateState();
            }
        }
    }
}
