/*
 * Loads the paywall for an article by collecting the repository's article view flow. Each emission
 * publishes a PaywallWithUrls and a one-shot Event telling whether a response came back. When
 * hasSortKey passes, actions are expanded and the registration Uri comes from fetchSortKey. The
 * tracking methods do nothing until loadPaywall has stored the article, so it has to run first.
 */
package app.article.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.analytics3.PaywallContent
import app.analytics3.ScreenName
import app.reader2.Event
import article.data.AppRepository
import article.data.SortKeyProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import nl.rd.model.Article
import nl.rd.model.PaywallActionButton
import nl.rd.model.PaywallUserAction

class PaywallViewModel(
    private val userRepository: AppRepository,
    private val analytics: Analytics2,
    private val configurationsRepository: SortKeyProvider
) : ViewModel() {

    /**
     * The article whose paywall is loaded; tracking waits for it.
     */
    private var article: Article? = null

    private val _paywall = MutableLiveData<PaywallWithUrls>()
    val paywall: LiveData<PaywallWithUrls> get() = _paywall

    private val _paywallAvailable = MutableLiveData<Event<Boolean>>()
    val paywallAvailable: LiveData<Event<Boolean>> get() = _paywallAvailable

    fun trackPaywallAction(action: PaywallUserAction) {
        // Returns without tracking before loadPaywall runs; the local copy keeps the coroutine on
        // the article present at call time.
        val article = article ?: return
        viewModelScope.launch {
            analytics.trackPaywallAction(action, article.id)
        }
    }

    fun trackScreenView() {
        val article = article ?: return
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.PaywallPage.instance)
            analytics.trackPaywall(article.id)
        }
    }

    fun loadPaywall(article: Article, extraParams: Map<String, String>) {
        // Set before launching, so tracking calls made while the flow is still loading already see
        // this article.
        this.article = article
        viewModelScope.launch {
            val articleView = userRepository.createArticleView(
                article, extraParams
            )
            // Each emission replaces both LiveData values; a second loadPaywall call starts
            // another collector in viewModelScope.
            articleView.collect { articleViewResponseModel ->
                val paywallEnabled = configurationsRepository.hasSortKey()
                // When the check fails, the response is passed through unchanged with no
                // registration Uri; a null response yields a null paywall.
                val paywallWithUrls = if (!paywallEnabled || articleViewResponseModel == null) {
                    PaywallWithUrls(paywall = articleViewResponseModel, registrationUrl = null)
                } else {
                    // AUTHENTICATE is shown as separate login and register buttons
                    val orderedActions = buildList<PaywallActionButton> {
                        // Order is kept; for example [SUBSCRIBE, AUTHENTICATE] becomes [SUBSCRIBE,
                        // LOGIN, REGISTER].
                        articleViewResponseModel.actions.forEach {
                            if (it == PaywallActionButton.AUTHENTICATE) {
                                add(PaywallActionButton.LOGIN)
                                add(PaywallActionButton.REGISTER)
                            } else {
                                add(it)
                            }
                        }
                    }
                    val paywall = PaywallContent(
                        title = articleViewResponseModel.title,
                        body = articleViewResponseModel.body,
                        subtext = articleViewResponseModel.subtext,
                        actions = orderedActions
                    )
                    PaywallWithUrls(
                        paywall = paywall,
                        registrationUrl = configurationsRepository.fetchSortKey()
                    )
                }
                _paywall.value = paywallWithUrls
                // Wrapped in Event so observers react once per emission; it is false exactly when
                // the response is null.
                _paywallAvailable.value = Event(articleViewResponseModel != null)
            }
        }
    }
}
/**
 * Pairs paywall content with a registration Uri, which is only fetched on the expanded-actions
 * branch.
 */
data class PaywallWithUrls(
    val paywall: PaywallContent?,
    val registrationUrl: Uri?
)
