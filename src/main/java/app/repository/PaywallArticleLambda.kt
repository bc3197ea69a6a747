/*
 * Builds the targeting parameters for one article's paywall request and sends the resulting
 * paywall stream to a caller's collector. Each call fills a map of string lists from the user's
 * access flags, subscription codes and preferences, the article's metadata, the constructor's
 * extra parameters and fixed app details. It then queries pianoApi and maps the response to
 * PaywallContent. A null is emitted first, and another null replaces any failure.
 */
package app.repository

import app.analytics3.PaywallContent
import app.analytics3.User
import app.extension.formatIso8601
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import nl.rd.model.Article
import java.util.Calendar
import java.util.Date

internal class PaywallArticleLambda(
    private val repository: UserRepositoryImpl,
    private val article: Article,
    private val extraParams: Map<String, Any?>,
    private val subscriptionDate: Lazy<Calendar>,
    private val nowCalendar: Lazy<Calendar>,
    private val endsSoonLimit: Lazy<Calendar>,
) {
    suspend fun invoke(
        it: FlowCollector<PaywallContent?>,
        user: User?,
    ) {
        // A null user gives a null role, which is stored as an empty string; subscribers get "app"
        // and all other users get "none".
        val userRole = user?.let { if (it.isAppSubscriber) "app" else "none" }

        val extraParams = mutableMapOf<String, List<String>>(
            "userRole" to listOf(userRole.orEmpty()),
        )
        repository.putStringParam(extraParams, "siteAccess", user?.isWebsiteSubscriber == true)
        repository.putStringParam(extraParams, "ePaperAccess", user?.isEPaperSubscriber == true)
        repository.putStringParam(extraParams, "appAccess", user?.isAppSubscriber == true)
        repository.putStringParam(extraParams, "sequelAccess", user?.isSequelSubscriber == true)
        extraParams["isLoggedIn"] = listOf(repository.isLoggedIn().toString())
        extraParams["articleId"] = listOf("${article.id}")
        extraParams["contentSection"] = listOf(article.category ?: "")
        extraParams["contentAuthor"] = listOf(article.author ?: "")
        extraParams["contentCreated"] = listOf(article.publicationDate.formatIso8601())
        user?.subscriberCodes?.forEach { rawSubCode ->
            val key = rawSubCode.key.lowercase()
            repository.putStringParam(extraParams, "${key}AboCode", rawSubCode.code)
            // The one subscriptionDate calendar is overwritten with each code's end date, so the
            // check below sees only that code's date.
            rawSubCode.endDate?.let { endDate ->
                subscriptionDate.value.time = endDate
                // Flag subscriptions ending between now and the ends-soon limit
                if (!nowCalendar.value.after(subscriptionDate.value)) {
                    // Now is inclusive and the limit is exclusive: with now at day 10 and the
                    // limit at day 20, ends on day 10 or 15 are flagged, but ends on day 5 or 20
                    // are not.
                    if (subscriptionDate.value.before(endsSoonLimit.value)) {
                        repository.putStringParam(extraParams, "${key}EndsSoon", true)
                    }
                }
            }
        }
        extraParams["newsletter_subscriptions"] = user?.preferences ?: emptyList<String>()
        // this.extraParams is the constructor's map, written after the built entries; the
        // unqualified name is the local map.
        this.extraParams.forEach {
            repository.putStringParam(extraParams, it.key, it.value)
        }
        repository.putStringParam(extraParams, "app_os", "Android")
        repository.putStringParam(extraParams, "app_version", "1.8.0")
        repository.putStringParam(extraParams, "app_build", 35)
        repository.putStringParam(extraParams, "app_time", Date().formatIso8601())

        // Collectors get null from onStart first and then each mapped paywall; an upstream or
        // mapping error ends the flow with one null.
        it.emitAll(
            PaywallMappedFlow(
                repository.pianoApi.getPaywall(
                    article.pianoTags,
                    extraParams.toMap()
                )
                    .onStart {
                        PaywallFlowStarter().invoke(this)
                    }
            )
                .catch { cause ->
                    PaywallErrorHandler().invoke(this, cause)
                }
        )
    }

}
