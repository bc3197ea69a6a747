/*
 * Lists the paywall buttons, each with a string resource label and an outline style flag.
 */
package nl.rd.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import nl.rd.app.R

@Keep
enum class PaywallActionButton(@StringRes val text: Int, val isOutlined: Boolean = false) {
    AUTHENTICATE(R.string.log_in_or_create_account),
    CONTENT(R.string.back, true),
    LOGIN(R.string.login),
    REGISTER(R.string.register_on_rd),
    SUBSCRIBE(R.string.subscribe_on_rd),
    LOCAL_SUBSCRIBE(R.string.proceed_2),

    ;

    companion object
}
