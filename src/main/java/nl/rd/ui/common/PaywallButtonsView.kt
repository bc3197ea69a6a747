/*
 * Rebuilds its child views from a list of paywall actions on each call to setActions. Each action
 * becomes a full-width button, and a fixed-height spacer is placed between neighbouring buttons
 * but not after the last one.
 */
package nl.rd.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import com.google.android.material.button.MaterialButton
import nl.rd.app.R
import nl.rd.model.PaywallActionButton

class PaywallButtonsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

	fun setActions(actions: List<PaywallActionButton>, onClick: ((PaywallActionButton) -> Unit)?) {
		// Clears earlier children so that a repeated call replaces the buttons instead of
		// appending to them.
		removeAllViews()
		for ((index, action) in actions.withIndex()) {
			val styleAttrId =
				if (action.isOutlined) R.attr.materialButtonOutlinedStyle else R.attr.materialButtonStyle
			val button = MaterialButton(context, null, styleAttrId).apply {
				layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
				)
				setText(action.text)
				// A null onClick leaves the buttons clickable but with no effect.
				setOnClickListener { onClick?.invoke(action) }
			}
			addView(button)
			// With 3 actions, spacers follow index 0 and 1 only, giving 5 children.
			if (index < actions.size - 1) {
				val space = Space(context).apply {
					layoutParams = ViewGroup.LayoutParams(
						/* width = */ 1,
						/* height = */ resources.getDimensionPixelSize(R.dimen.paywall_action_button_space_between),
					)
				}
				addView(space)
			}
		}
	}
}
