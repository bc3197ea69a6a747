package app.di3

import app.ui.UserStorage
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [UserStorage] met zijn afhankelijkheden.
 * Input: Koin scope en parameters.
 * Output: [UserStorage] instantie.
 */
object ServiceProvider : Function2<Scope, ParametersHolder, UserStorage> {
    /**
     * Argument order matters: the DataStore instance comes first, then Moshi, as the UserStorage
     * constructor expects.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserStorage = UserStorage((scope.get<DataStore<Preferences>>()), (scope.get<Moshi>()))
}
