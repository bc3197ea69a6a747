package app.di3

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Name of the app's preferences: the SharedPreferences file they are migrated from, and the
 * DataStore file they live in now.
 */
internal const val SHARED_PREFERENCES_NAME = "rd_preferences"

/**
 * Gives the preferences DataStore its file under the application's files directory.
 */
class PreferencesFileProducer(private val context: Context) : () -> File {
    /**
     * This gives files/datastore/rd_preferences.preferences_pb. The name must stay in step with
     * the SharedPreferences migration's source.
     */
    override fun invoke(): File = context.preferencesDataStoreFile(SHARED_PREFERENCES_NAME)
}
