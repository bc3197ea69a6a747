/*
 * Produces a plain-text issue report inside a coroutine. It first suspends to fetch the user id
 * from the view model's newspaper repository. It then appends platform, app version, device maker
 * and model, API level, email and that id, runs the text through trimIndentation and posts it
 * wrapped in an Event to mutableRegistrationResult. The label field chooses the step on each entry
 * into invokeSuspend; create copies the view model into a new instance and invoke starts it with a
 * success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package settings

import android.os.Build
import app.extension.capitalizeFirst
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import strings.trimIndentation
import app.reader2.Event

@DebugMetadata(
    f = "SettingsMainViewModel.kt",
    l = [95],
    m = "invokeSuspend",
    c = "nl.rd.ui.settings.SettingsMainViewModel\$onReportAnIssueClicked\$1"
)
class ReportIssueContinuation(
    @JvmField val viewModel: SettingsMainViewModel,
    completion: Continuation<*>
) : SuspendLambda(2, completion as Continuation<Any?>), (CoroutineScope, Continuation<Unit>) -> Any? {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any?
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val repository = viewModel.newspaperRepository
                // Set before the call, so a resume after suspension enters branch 1 and reads the
                // id from its result instead of repeating the lookup.
                this.label = 1
                // Suspends on the repository lookup and resumes this continuation with its result
                outcome = (repository::getUserId).startCoroutineUninterceptedOrReturn(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // Resumed path: a failed lookup is rethrown here; otherwise the result carries the id.
            1 -> {
                result.throwOnFailure()
                outcome = result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both branches reach this point holding the id; a null id makes this cast throw.
        val userId = outcome as String
        val text = StringBuilder()
        val header =
            text.append("\n\n\n                - Platform: Android\n                - App-versie: 1.8.0 (1.8.0)\n                - Apparaat: \"")
        val manufacturer = Build.MANUFACTURER
        val locale = Locale.ROOT
        val details = header.append(capitalizeFirst(manufacturer, locale)).append(' ')
            .append(Build.MODEL).append("\"\n                - Android-versie: \"API ")
            .append(Build.VERSION.SDK_INT).append("\"\n                - E-mail: ")
        var email = viewModel.userEmail.value as String?
        if (email == null) {
            email = "n.v.t."
        }
        val report = details.append(email).append("\n                - ID: ")
            .append(userId).toString()
        val body: String = trimIndentation(report)
        viewModel.mutableRegistrationResult.setValue(Event(body))
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReportIssueContinuation(this.viewModel, completion)
    }

    public override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // create ignores the scope argument, so the new instance starts at label 0 with only the
        // view model copied.
        return (this.create(scope, completion) as ReportIssueContinuation).invokeSuspend(Result.success(Unit))
    }
}
