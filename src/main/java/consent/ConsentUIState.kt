package consent

/**
 * What the consent screen shows: Default until a choice has been saved, then Accepted.
 */
sealed class ConsentUIState {
    /**
     * Singletons carry no data, so compare states with `is` or `==`.
     */
    object Default : ConsentUIState()
    object Accepted : ConsentUIState()
}
