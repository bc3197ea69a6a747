/*
 * Holds a user's id, email, token, four subscription flags, subscriber codes and preference
 * strings, all fixed at construction.
 */
package app.analytics3

data class User (
    val id: String,
    val email: String,
    val token: String,
    val isWebsiteSubscriber: Boolean,
    val isEPaperSubscriber: Boolean,
    val isAppSubscriber: Boolean,
    val isSequelSubscriber: Boolean,
    val subscriberCodes: List<SubscriberCode>,
    val preferences: List<String>
)
