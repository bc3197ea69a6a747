package app.di3

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * The SharedPreferences file whose values the preferences DataStore takes over on its first read.
 */
const val SHARED_PREFERENCES_NAME = "nl.rd.app_preferences"

/**
 * Gives the file of the app's preferences DataStore.
 */
class PreferencesFileProducer(private val context: Context) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile("app_preferences")
}
