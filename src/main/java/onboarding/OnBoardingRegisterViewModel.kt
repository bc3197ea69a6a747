/*
 * Exposes the value from fetchSortKey as registerUrl LiveData, emitting it once the flow is
 * collected.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import article.data.SortKeyProvider
import kotlinx.coroutines.flow.flow

class OnBoardingRegisterViewModel(
    private val configurationsRepository: SortKeyProvider
) : ViewModel() {
    val registerUrl = flow {
        emit(configurationsRepository.fetchSortKey())
    }.asLiveData()
}
