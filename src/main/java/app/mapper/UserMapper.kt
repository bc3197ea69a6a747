package app.mapper

import app.analytics3.SubscriberCode
import app.analytics3.User
import nl.rd.api.dto.DtoAuthorizationsWrapper
import nl.rd.data.dto.SubscriberCodePersistence
import nl.rd.data.dto.UserPersistence

/**
 * The stored form of the user; the token is kept apart, in the secure preferences.
 */
fun User.toPersistence() = UserPersistence(
    id = id,
    email = email,
    isWebsiteSubscriber = isWebsiteSubscriber,
    isEPaperSubscriber = isEPaperSubscriber,
    isAppSubscriber = isAppSubscriber,
    isSequelSubscriber = isSequelSubscriber,
    subscriberCodes = subscriberCodes.map { SubscriberCodePersistence(it.key, it.code, it.endDate) },
    preferences = preferences,
)

/**
 * The user with the subscriptions the API reports: a product counts as subscribed when its list
 * of authorizations is not empty; the subscriber codes are keyed by product.
 */
fun User.withAuthorizations(authorizations: DtoAuthorizationsWrapper): User {
    // Only the rd authorizations decide the four subscriber flags. A null list and an empty one
    // both mean not subscribed.
    val rd = authorizations.authorizations.rdAuthorizations
    // copy keeps id and email. Codes and preferences are replaced whole, so missing ones leave
    // empty lists. Preferences from every entry are flattened into one list.
    return copy(
        isWebsiteSubscriber = !rd.site.isNullOrEmpty(),
        isEPaperSubscriber = !rd.ePaper.isNullOrEmpty(),
        isAppSubscriber = !rd.app.isNullOrEmpty(),
        isSequelSubscriber = !rd.sequel.isNullOrEmpty(),
        subscriberCodes = authorizations.codes.orEmpty().map { (key, code) -> SubscriberCode(key, code.code, code.endDate) },
        preferences = authorizations.authorizations.preferences.orEmpty().flatMap { it.values },
    )
}
