/*
 * Runs one suspending call as a coroutine body: it reports the SettingsPage screen name to
 * trackScreenView on the view model's analytics object and finishes with Unit. The label field
 * picks the step on each entry into invokeSuspend, create builds a fresh instance for the same
 * view model, and invoke starts it with a success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package settings

import app.analytics3.ScreenName
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    f = "SettingsMainViewModel.kt",
    l = [112],
    m = "invokeSuspend",
    c = "nl.rd.ui.settings.SettingsMainViewModel\$trackScreenView\$1"
)
class TrackScreenViewContinuation(
    @JvmField val viewModel: SettingsMainViewModel,
    completion: Continuation<*>
) : SuspendLambda(2, completion as Continuation<Any?>), (CoroutineScope, Continuation<Unit>) -> Any? {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val analytics = viewModel.analytics
                val screen = ScreenName.SettingsPage
                // Advanced before the call, so a resume after suspension takes branch 1 and the
                // screen view is not reported twice.
                this.label = 1
                if ((analytics::trackScreenView).startCoroutineUninterceptedOrReturn(screen, this) === suspended) {
                    return suspended
                }
            }
            // Resumed after suspension: a failure from trackScreenView is rethrown here, otherwise
            // the body returns Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TrackScreenViewContinuation(this.viewModel, completion)
    }

    public override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (this.create(scope, completion) as TrackScreenViewContinuation).invokeSuspend(Result.success(Unit))
    }
}
