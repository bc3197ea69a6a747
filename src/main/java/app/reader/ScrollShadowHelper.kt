/*
 * Picks a shadow renderer according to the target view's type when the helper is built, and throws
 * for any other type. Building that renderer reads the shadow drawable, so it is loaded during
 * construction even though it is declared lazy. Both renderers clamp their offset at zero, but
 * only the scroll-view renderer shifts the shadow by it.
 */
package app.reader

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import nl.rd.app.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Holds a shadow drawable and a renderer that draws it over a [RecyclerView], [NestedScrollView]
 * or [WebView].
 * */
internal class ScrollShadowHelper(target: View) {
    /**
     * Must be declared before shadowRenderer, whose initializer reads it; NONE skips locking, so
     * it is meant for single-thread use.
     */
    private val shadowDrawable = lazy(LazyThreadSafetyMode.NONE, ShadowDrawableProvider(target))

    val shadowRenderer: ShadowRenderer = when (target) {
        is RecyclerView -> ShadowRenderer.ListShadowRenderer(getShadowDrawable())
        is NestedScrollView, is WebView -> ShadowRenderer.ScrollViewShadowRenderer(getShadowDrawable())
        else -> throw IllegalArgumentException("$target is not a supported view type")
    }

    val overscrollHelper = FastOutSlowInInterpolator()

    fun getShadowDrawable(): Drawable = shadowDrawable.value

    class ShadowDrawableProvider(private val view: View) : () -> Drawable {
        override fun invoke(): Drawable {
            // The shadow starts fully transparent, so it stays invisible until something raises
            // its alpha; a missing resource throws.
            return AppCompatResources.getDrawable(view.context, R.drawable.dropdown_shadow)?.apply {
                alpha = 0
            } ?: throw IllegalArgumentException()
        }
    }

    abstract class ShadowRenderer {
        abstract fun draw(canvas: Canvas)
        abstract var offset: Int

        // Accumulates scroll deltas into the offset.
        class ListShadowRenderer(private val drawable: Drawable) : ShadowRenderer() {
            override var offset: Int = 0
                set(value) {
                    // The assigned value is added to the current offset: from 10, assigning -4
                    // gives 6, and then assigning -20 gives 0.
                    field = max(0, offset.plus(value))
                }

            override fun draw(canvas: Canvas) {
                // The offset is not applied when drawing; the drawable is drawn at its own bounds.
                drawable.draw(canvas)
            }
        }

        // Takes the absolute scroll offset and draws the shadow shifted by it.
        class ScrollViewShadowRenderer(private val drawable: Drawable) : ShadowRenderer() {
            override var offset: Int = 0
                set(value) {
                    // A negative scroll position is clamped to 0.
                    field = max(0, value)
                }

            override fun draw(canvas: Canvas) {
                // Saving and restoring keeps the translation from affecting anything drawn after
                // the shadow.
                val count = canvas.save()
                canvas.translate(0f, offset.toFloat())
                drawable.draw(canvas)
                canvas.restoreToCount(count)
            }
        }
    }
}
