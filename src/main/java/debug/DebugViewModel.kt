package debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import app.extension.suspendRunCatching
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.di.NewspaperSettings

public class DebugViewModel(val newspaperReader: NewspaperSettings) : ViewModel() {
    /**
     * The block runs when the LiveData gains an active observer and emits a single value.
     */
    public val frameContourEnabled = liveData {
        emit(newspaperReader.getMeteredDownloadsOnly())
    }

    public val firebaseToken = liveData {
        // Any failure becomes a null token instead of propagating, which lets observers hide the
        // token group.
        val token = suspendRunCatching("Error getting FCM registration token") {
            Firebase.messaging.token.await()
        }.getOrNull()
        emit(token)
    }

    /**
     * Turns the reader's frame contours the other way from what is stored (the facade writes
     * them with setAutoDeletionEnabled and reads them with getMeteredDownloadsOnly).
     */
    fun onFrameContourToggleClicked() {
        viewModelScope.launch {
            newspaperReader.setAutoDeletionEnabled(!newspaperReader.getMeteredDownloadsOnly())
        }
    }
}
