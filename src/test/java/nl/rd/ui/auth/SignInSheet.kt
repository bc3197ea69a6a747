package nl.rd.ui.auth

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import nl.rd.app.R
import nl.rd.ui.main.MainActivity
import org.robolectric.Shadows.shadowOf

/** Signs in through the sign-in sheet open in [main] as a reader does (the e-mail, then its password); returns the sheet. */
fun signInThroughSheet(main: MainActivity, email: String, password: String): AuthenticationBottomSheet {
    val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
    // Five steps first, so the sheet is open before it is looked up.
    repeat(5) { idle() }
    val sheet = openSheet(main)
    sheet.requireView().findViewById<TextView>(R.id.email_input_text).text = email
    sheet.requireView().findViewById<View>(R.id.confirm).performClick()
    // Waits up to 100 steps, at least 5 s of real time, for the password field, which appears only
    // after the e-mail is confirmed.
    repeat(100) { if (sheet.requireView().findViewById<View>(R.id.password_input_text) == null) idle() }
    sheet.requireView().findViewById<TextView>(R.id.password_input_text).text = password
    sheet.requireView().findViewById<View>(R.id.login_button).performClick()
    // Returns straight after the tap; callers idle until the sign-in lands.
    return sheet
}

/** The sign-in sheet open in [main]. */
fun openSheet(main: MainActivity): AuthenticationBottomSheet =
    main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<AuthenticationBottomSheet>().single()
