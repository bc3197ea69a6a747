/*
 * Reader list that attaches a scroll listener and draws a scroll shadow from ScrollShadowHelper
 * after its children, so the shadow sits on top of the content.
 */
package nl.selsaren.newspaperreader.ui.reader

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.reader.ReaderScrollListener
import app.reader.ScrollShadowHelper

class ReaderRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
  internal val decorator = ScrollShadowHelper(this)

  init {
    addOnScrollListener(ReaderScrollListener(this))
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    decorator.shadowRenderer.draw(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The shadow spans the full width and keeps its intrinsic height, and its bounds are reset on
    // every resize.
    decorator.getShadowDrawable().setBounds(0, 0, w, decorator.getShadowDrawable().intrinsicHeight)
  }
}
