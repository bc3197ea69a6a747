/*
 * Suspending call object that writes its fixed flag through the reader's setAutoDeletionEnabled.
 */
package debug

public class FrameContourUpdater(
    val viewModel: DebugViewModel,
    val enabled: Boolean,
) {
    public suspend operator fun invoke() {
        this.viewModel.newspaperReader.setAutoDeletionEnabled(this.enabled)
    }
}
