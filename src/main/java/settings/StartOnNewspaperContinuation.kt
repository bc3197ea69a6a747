/*
 * Runs one suspending call as a coroutine body: it passes the enabled flag to
 * setNotificationsEnabled on the view model's newspaper repository and then finishes with Unit.
 * The label field picks the step on each entry into invokeSuspend, create copies the view model
 * and flag into a new instance, and invoke starts that instance with a success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    f = "SettingsMainViewModel.kt",
    l = [118],
    m = "invokeSuspend",
    c = "nl.rd.ui.settings.SettingsMainViewModel\$setStartOnNewspaperEnabled\$1"
)
class StartOnNewspaperContinuation(
    @JvmField val viewModel: SettingsMainViewModel,
    @JvmField val enabled: Boolean,
    completion: Continuation<*>
) : SuspendLambda(2, completion as Continuation<Any?>), (CoroutineScope, Continuation<Unit>) -> Any? {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val repository = viewModel.newspaperRepository
                // Set to 1 before the call, so a later resume after suspension goes to branch 1
                // instead of repeating the call.
                this.label = 1
                if ((repository::setNotificationsEnabled).startCoroutineUninterceptedOrReturn(enabled, this) === suspended) {
                    return suspended
                }
            }
            // Resumed after suspension: a failed result from the repository call is rethrown here,
            // otherwise the body ends with Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StartOnNewspaperContinuation(this.viewModel, this.enabled, completion)
    }

    public override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (this.create(scope, completion) as StartOnNewspaperContinuation).invokeSuspend(Result.success(Unit))
    }
}
