package nl.rd

import androidx.startup.InitializationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * Robolectric boots this in place of App (its Test-prefixed name). On a device the manifest's
 * content providers start before Application.onCreate, and so androidx.startup runs WorkManager's
 * and the e-paper reader's initializers first (Firebase's and Facebook's before them); the host creates no providers, so this does. The
 * application info also names its process (the package, as on a device), so WorkManager takes
 * this process for the app's main one and runs its work here.
 */
class TestApp : App() {
    override fun onCreate() {
        // Set before super.onCreate so that WorkManager's initializer, run by the providers below,
        // already sees the main process name.
        applicationInfo.processName = packageName
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "nl.rd.app.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "nl.rd.app.androidx-startup")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "nl.rd.app.FacebookInitProvider")
        // Runs after the providers, so the app's onCreate follows their initializers as it would
        // on a device.
        super.onCreate()
    }
}
