/*
 * Shows a font-scale picker as a dialog anchored to a view in the host activity, whose id comes
 * from the navigation arguments. The window stays invisible until both the dialog content and the
 * anchor have been laid out. It is then placed at the top-end of the screen, and its arrow is
 * shifted so it still points at the anchor. Button clicks go to the view model, and
 * FontScaleStateObserver renders the resulting state. A configuration change runs the same
 * alignment again.
 */
package nl.rd.ui.fontscale

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import ui.fontscale.FontScaleSelectionDialogArgs
import ui.fontscale.FontScaleStateObserver
import ui.fontscale.FontScaleSelectionDialogViewModel as FontScaleViewModel
import nl.rd.app.R
import nl.rd.databinding.FragmentFontScaleBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding as autoClearedValue

class FontScaleSelectionDialog : DialogFragment(R.layout.fragment_font_scale) {
	private val args by navArgs<FontScaleSelectionDialogArgs>()
	private val viewModel by viewModel<FontScaleViewModel>()
	internal val binding by autoClearedValue { FragmentFontScaleBinding.bind(requireView()) }

	override fun getTheme() = R.style.FontScaleDialog

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		alignToView(view)
		viewModel.fontScaleState.observe(viewLifecycleOwner, FontScaleStateObserver(this))
		with(binding.fontScaleButtons) {
			normalButton.setOnClickListener { viewModel.onNormalClicked() }
			label.setOnClickListener { viewModel.onLabelClicked() }
			largeButton.setOnClickListener { viewModel.onLargeClicked() }
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Requesting layout first makes doOnLayout in alignToView wait for the next layout pass
		// instead of running at once with the old measurements.
		requireView().requestLayout()
		alignToView(requireView())
	}

	/**
	 * Looks the anchor up in the activity's view tree, not in the dialog's, because the anchor
	 * belongs to the host screen.
	 */
	private fun getAnchorView(): View = requireActivity().findViewById(args.anchorViewId)

	// Horizontal centre of the anchor view on screen, and the anchor view's height.
	private fun computePosition(): Point {
		val anchorView = getAnchorView()
		val locationOfViewOnScreen = IntArray(2)
		anchorView.getLocationOnScreen(locationOfViewOnScreen)
		val startPoint = Point(locationOfViewOnScreen[0], locationOfViewOnScreen[1])
		val anchorViewWidth = getAnchorView().width
		val anchorViewHeight = getAnchorView().height
		val anchorViewX = startPoint.x + anchorViewWidth / 2
		// The y value is the anchor's height alone; its top position on screen is not added.
		val anchorViewY = anchorViewHeight
		return Point(anchorViewX, anchorViewY)
	}

	// The dialog stays hidden until both the content and the anchor view have been laid out.
	private fun alignToView(b: View) {
		// Hidden here, and made visible again in positionWindow, so the dialog is never drawn at
		// its default position.
		dialog?.window?.decorView?.visibility = View.INVISIBLE
		b.doOnLayout {
			// Half the dialog content's measured width; translateArrow compares it with the space
			// to the right of the anchor's centre.
			val width = it.measuredWidth / 2
			getAnchorView().doOnLayout {
				positionWindow()
				translateArrow(b, width)
			}
		}
	}

	private fun positionWindow() {
		dialog?.window?.let { window ->
			window.attributes = dialog?.window?.attributes?.apply {
				gravity = Gravity.TOP or Gravity.END
				y = computePosition().y
				// Visibility is restored only after gravity and offset are applied.
				dialog?.window?.decorView?.visibility = View.VISIBLE
			}
		}
	}

	// Shifts the arrow so it keeps pointing at the anchor when the dialog is pushed against the screen edge.
	private fun translateArrow(b: View, w: Int): Unit = Rect().run {
		b.getWindowVisibleDisplayFrame(this)
		val screenRight = this.right
		// For example, with screenRight 1080, w 200 and an anchor centre x of 1000, 1000 > 880, so
		// the arrow moves 200 - 80 = 120 px.
		if (computePosition().x > screenRight - w) {
			binding.arrow.translationX = (w - (screenRight - computePosition().x)).toFloat()
		}
	}
}
