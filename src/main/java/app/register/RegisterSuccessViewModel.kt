/*
 * Holds the analytics that TrackSuccessScreenView reports through.
 */
package app.register

import repository.Analytics2
import androidx.lifecycle.ViewModel

class RegisterSuccessViewModel(
    val analytics: Analytics2
) : ViewModel()
