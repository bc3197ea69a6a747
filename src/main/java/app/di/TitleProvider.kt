package app.di

import repository.Refreshable

/**
 * Title provider whose refresh does nothing.
 */
class TitleProvider : Refreshable {
    /**
     * Intentionally empty; callers may invoke it freely with no effect.
     */
    override fun refresh() {
    }
}
