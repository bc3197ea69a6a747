/*
 * Runs one suspending call as a coroutine body: it passes the show flag unchanged to
 * setMeteredDownloadsOnly on the view model's pinchNewspaperReader and finishes with Unit. The
 * label field picks the step on each entry into invokeSuspend, create copies the view model and
 * flag into a new instance, and invoke starts that instance with a success result.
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
    l = [149],
    m = "invokeSuspend",
    c = "nl.rd.ui.settings.SettingsMainViewModel\$updateShowNavigationButtons\$1"
)
class UpdateShowNavigationButtonsContinuation(
    @JvmField val viewModel: SettingsMainViewModel,
    @JvmField val show: Boolean,
    completion: Continuation<*>
) : SuspendLambda(2, completion as Continuation<Any?>), (CoroutineScope, Continuation<Unit>) -> Any? {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val reader = viewModel.pinchNewspaperReader
                // Set to 1 before the call, so a resume after suspension reaches branch 1 rather
                // than repeating the reader call.
                this.label = 1
                if ((reader::setMeteredDownloadsOnly).startCoroutineUninterceptedOrReturn(show, this) === suspended) {
                    return suspended
                }
            }
            // Resumed after suspension: a failure from the reader call is rethrown here, otherwise
            // the body returns Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpdateShowNavigationButtonsContinuation(this.viewModel, this.show, completion)
    }

    public override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (this.create(scope, completion) as UpdateShowNavigationButtonsContinuation).invokeSuspend(Result.success(Unit))
    }
}
