package onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.analytics3.User
import article.data.AppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An on boarding view model, with some light login condition checking.
 *
 * @property uiState A boolean representing wherein on boarding is in a logged in state.
 */
class OnBoardingAuthViewModel(userRepository: AppRepository) : ViewModel() {
    /**
     * True while a user is present, false when the repository reports null; the LiveData collects
     * only while observed.
     */
    val uiState: LiveData<Boolean> = LoggedInFlow(userRepository.observeState()).asLiveData()

    /**
     * A LoggedInFlow flow.
     *
     * @property flow A flow representing user states
     */
    class LoggedInFlow(
        private val flow: Flow<User?>
    ) : Flow<Boolean> {
        /**
         * @param collector The parameter used for collecting the boolean flow state.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Wraps the downstream collector so every upstream User? is mapped to a Boolean before
            // emission, one value per upstream value, in order.
            return flow.collect(LoggedInFlowCollector(collector))
        }

        /**
         * A LoggedInFlow collector.
         *
         * @property collector The collector responsible for emitting the state of
         * user login state.
         */
        private class LoggedInFlowCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<User?> {
            /**
             * Emit the current user state.
             *
             * @param value If the current user's state is null, they are not logged in; otherwise, they are.
             */
            override suspend fun emit(value: User?) {
                // Emits on every upstream value, even repeated ones, so observers can see the same
                // Boolean twice in a row.
                collector.emit(value != null)
            }
        }
    }
}
