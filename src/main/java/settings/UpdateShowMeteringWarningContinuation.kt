/*
 * Runs one suspending call as a coroutine body: it passes the negation of the enabled flag to
 * setOfflineMode on the view model's newspaper repository and finishes with Unit. The label field
 * picks the step on each entry into invokeSuspend, create copies the view model and flag into a
 * new instance, and invoke starts it with a success result.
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
    l = [124],
    m = "invokeSuspend",
    c = "nl.rd.ui.settings.SettingsMainViewModel\$updateShowMeteringWarning\$1"
)
class UpdateShowMeteringWarningContinuation(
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
                // Inverted, so enabled true sets offline mode to false and enabled false sets it
                // to true.
                val offline = !enabled
                // Set before the call, so a resume after suspension goes to branch 1 instead of
                // calling setOfflineMode again.
                this.label = 1
                if ((repository::setOfflineMode).startCoroutineUninterceptedOrReturn(offline, this) === suspended) {
                    return suspended
                }
            }
            // Resumed after suspension: a failed result is rethrown here, otherwise the body ends.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpdateShowMeteringWarningContinuation(this.viewModel, this.enabled, completion)
    }

    public override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (this.create(scope, completion) as UpdateShowMeteringWarningContinuation).invokeSuspend(Result.success(Unit))
    }
}
