/*
 * Opens SharedPreferences through the AndroidX security library. A master key with the AES256_GCM
 * scheme protects a preferences file whose keys are encrypted with AES256_SIV and whose values
 * with AES256_GCM.
 */
package app.di3

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EncryptedPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder): SharedPreferences {
        val masterKey = MasterKey.Builder(scope.androidContext())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // The file name decides which stored preferences are opened. Changing it, or changing the
        // encryption schemes, leaves previously written values unreadable through this instance.
        val prefs = EncryptedSharedPreferences.create(
            scope.androidContext(),
            "rd_secure_preferences.pref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return prefs
    }
}
