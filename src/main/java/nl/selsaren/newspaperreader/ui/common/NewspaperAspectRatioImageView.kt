/*
 * An ImageView that can force its measured size to a width-to-height ratio. It measures normally,
 * then, when aspectRatioEnabled is true, keeps either the measured width (dominantMeasurement 0)
 * or the measured height (1) and derives the other side from aspectRatio. All three properties are
 * read from XML attributes in init. Each setter requests a new layout only when the value changes,
 * and aspectRatio does so only while the ratio is enabled.
 */
package nl.selsaren.newspaperreader.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import nl.rd.app.R

class NewspaperAspectRatioImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    var aspectRatio = 1f //Width divided by the height ratio
        set(value) {
            if (field == value) return
            field = value

            if (aspectRatioEnabled) {
                requestLayout()
            }
        }

    var aspectRatioEnabled = false
        set(value) {
            if (field == value) return
            field = value

            requestLayout()
        }

    var dominantMeasurement: Int = 0 // 0 = width is fixed, 1 = height is fixed
        set(value) {
            if (field == value) return
            field = value

            requestLayout()
        }

    init {
        // Obtain a typed array of attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.NewspaperAspectRatioImageView, 0, 0)
        a.apply {
            // Attributes are read by their index in the styleable array, with defaults equal to
            // the properties' initial values.
            aspectRatio = getFloat(0, 1f)
            aspectRatioEnabled = getBoolean(1, false)
            dominantMeasurement = getInt(2, 0)
        }
        // Recycle the typed array
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Calculate the desired image size
        if (aspectRatioEnabled) {
            // Any dominantMeasurement other than 0 or 1 throws IllegalStateException during
            // measuring, but only while the ratio is enabled.
            val (measuredWidth, measuredHeight) = when (dominantMeasurement) {
                0 -> {
                    // Use the original measured width
                    val originalWidth = measuredWidth
                    // With width 300 and aspectRatio 1.5, the height becomes 200; in branch 1,
                    // height 200 and ratio 0.75 give width 150, truncated toward zero.
                    originalWidth to (originalWidth.toFloat() / aspectRatio).toInt()
                }
                1 -> {
                    // Use the original measured height
                    val originalHeight = measuredHeight
                    (originalHeight.toFloat() * aspectRatio).toInt() to originalHeight
                }
                else -> error("Unknown measurement value $dominantMeasurement")
            }

            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }
}
