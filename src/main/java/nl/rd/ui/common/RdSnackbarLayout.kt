/*
 * Snackbar content layout that looks up its message, action and progress children by id on first
 * access. The text properties pass new values straight to those views. The fade hooks animate the
 * message, and the action only while it is visible.
 */
package nl.rd.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import nl.rd.app.R
import snackbar.SnackbarAnimator

class RdSnackbarLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
) : LinearLayout(context, attrs), SnackbarAnimator {

	val message: TextView by lazy { findViewById(R.id.message) }
	val action: TextView by lazy { findViewById(R.id.action) }
	val progress: ProgressBar by lazy { findViewById(R.id.progress) }

	/**
	 * The getter returns the stored value, not the TextView's current text.
	 */
	var messageText: CharSequence? = null
		set(value) {
			field = value
			message.text = value
		}

	var actionText: CharSequence? = null
		set(value) {
			field = value
			action.text = value
		}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Runs once after inflation, when the action child can first be found.
		action.paint.isUnderlineText = true
	}

	override fun fadeOut(duration: Int) {
		// Resetting alpha first makes each fade start from fully opaque, even if an earlier
		// animation stopped partway.
		message.alpha = 1F
		message.animate().alpha(0F).setDuration(duration.toLong()).setStartDelay(0).start()
		// A hidden action keeps its alpha and is not animated.
		if (action.isVisible) {
			action.alpha = 1F
			action.animate().alpha(0F).setDuration(duration.toLong()).setStartDelay(0).start()
		}
	}

	override fun fadeIn(startDelay: Int, duration: Int) {
		message.alpha = 0F
		message.animate().alpha(1F).setDuration(duration.toLong())
			.setStartDelay(startDelay.toLong()).start()
		if (action.isVisible) {
			action.alpha = 0F
			action.animate().alpha(1F).setDuration(duration.toLong())
				.setStartDelay(startDelay.toLong()).start()
		}
	}
}
