/*
 * Shows a zoomable newspaper page and turns taps on it into article or advertisement clicks, using
 * frame outlines stored as fractions of the source image size. At construction it sets tile and
 * zoom density from a cached device performance class and an injected zoom DPI. It also reports
 * zoom percentage and which half of the page is centred through callback properties. regionPath
 * converts each frame region into a view-space path, and both tap handling and debug drawing use
 * it, so outlines follow the current zoom and pan. A pending focus side is applied once the image
 * reports ready.
 */
package nl.selsaren.newspaperreader.ui.reader

import com.facebook.device.yearclass.YearClass
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.graphics.toRegion
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.reader2.DeviceClass
import coil.request.Disposable as TileImageDecoder
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition
import app.di.AppComponent as a_2
import nl.selsaren.newspaperreader.data.dto.PageFrame
import nl.selsaren.newspaperreader.data.dto.PageFrameRegion
import androidx.core.view.ViewCompat
import app.reader.ArticleAccessibilityHelper
import kotlin.math.min
import kotlin.math.roundToInt
import org.koin.core.qualifier.named

class PageReaderView(
  context: Context,
  attr: AttributeSet?
) : SubsamplingScaleImageView(context, attr), a_2 {

  var onArticleClickListener: ArticleClickListener? = null

  /**
   * Built lazily on first read, so it reflects debugEnabled at that moment; onDraw reads it only
   * while debugEnabled is true.
   */
  private val debugPaint: Paint? by lazy {
    if (debugEnabled) Paint().apply {
      style = Paint.Style.STROKE
      strokeWidth = 4f
      color = Color.RED
    } else null
  }

  private val hoverHelper = ArticleAccessibilityHelper(this)
  var page: IssuePage? = null

  /**
   * Side to centre once the image becomes ready; onReady applies it.
   */
  var pendingFocus: PagePosition? = null

  var imageDecoder: TileImageDecoder? = null

  var debugEnabled: Boolean = false
    set(value) {
      field = value
      setDebug(value)
    }

  var onPageFocusChanged: (PagePosition) -> Unit = {}
  /**
   * Receives the zoom as a whole percentage of the minimum scale, and only when that percentage
   * changes.
   */
  var onScaleChanged: (Int) -> Unit = {}

  private val gestureDetector: GestureDetector

  init {
    setDebug(debugEnabled)
    setEagerLoadingEnabled(false)

    // Classify the device once by its heap limit and year class, and cache the result
    var deviceClass = DeviceClass.performanceClass
    if (deviceClass == null) {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
        manager.largeMemoryClass
      } else {
        manager.memoryClass
      }
      // memoryClass is the per-app heap limit in megabytes, using the large-heap limit when the
      // manifest requests it; 64 MB or less counts as Slow whatever the year class.
      val lowMemory = memoryClass <= 64
      // YearClass computes the year class once and keeps it.
      val yearClass: Int = YearClass.get(context)
      if (lowMemory) {
        deviceClass = DeviceClass.PerformanceClass.Slow(yearClass, memoryClass)
      } else {
        // Year class maps as 2008–2011 Slow, 2012–2013 Normal and 2014–2016 Fast; any other year,
        // including 2017 onward, falls back to Normal.
        deviceClass = when (yearClass) {
          in 2008 until 2012 -> DeviceClass.PerformanceClass.Slow(yearClass, memoryClass)
          in 2012 until 2014 -> DeviceClass.PerformanceClass.Normal(yearClass, memoryClass)
          in 2014 until 2017 -> DeviceClass.PerformanceClass.Fast(yearClass, memoryClass)
          else -> DeviceClass.PerformanceClass.Normal(yearClass, memoryClass)
        }
        DeviceClass.performanceClass = deviceClass
      }
    }
    val densityDpi = context.resources.displayMetrics.densityDpi
    // Normal and Fast are capped at half the screen density or the class score, whichever is
    // lower; for example, 480 dpi gives at most 240. Slow uses the score directly.
    val maxTileDpi = when (deviceClass) {
      is DeviceClass.PerformanceClass.Slow -> deviceClass.score
      is DeviceClass.PerformanceClass.Normal -> min(densityDpi / 2, deviceClass.score)
      is DeviceClass.PerformanceClass.Fast -> min(densityDpi / 2, deviceClass.score)
    }
    setMinimumTileDpi(maxTileDpi)

    // The same injected value sets both the minimum DPI and the double-tap zoom DPI.
    val zoomDpi = getKoin().get<Int>(named("zoom_dpi"))
    setMinimumDpi(zoomDpi)
    setDoubleTapZoomDpi(zoomDpi)

    setOnStateChangedListener(object : OnStateChangedListener {
      var lastScalePercent: Int = 100

      override fun onCenterChanged(newCenter: PointF, origin: Int) {
        // The centre is in source pixels, so with a 2000-pixel-wide source a centre x of 900
        // reports LEFT and 1000 reports RIGHT.
        val focusPoint = if (newCenter.x < (sWidth / 2))
          PagePosition.LEFT
        else
          PagePosition.RIGHT

        onPageFocusChanged(focusPoint)
      }

      override fun onScaleChanged(newScale: Float, origin: Int) {
        // Scale is relative to the minimum scale; for example, newScale 0.6 with minScale 0.4
        // gives 150.
        val scalePercent = ((newScale.toDouble() / minScale.toDouble()) * 100).roundToInt()
        if (lastScalePercent != scalePercent) {
          this@PageReaderView.onScaleChanged(scalePercent)
          lastScalePercent = scalePercent
        }
      }
    })

    ViewCompat.setAccessibilityDelegate(this, hoverHelper)
    gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
      override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        page?.let { pg ->
          if (!this@PageReaderView.isReady) return false

          // Calculate whether this point is in the page frame region.
          var regionTouched = pg.page.frames.filter { fr ->
            fr.frameRegions
              .map { regionPath(pg, it).toRegion() }
              .any { it.contains(e.x.toInt(), e.y.toInt()) }
          }

          // When frames overlap, the one whose longest region outline is shortest wins, so a small
          // frame lying inside a larger one is chosen; a frame without regions counts as length 0.
          val frame: (PageFrame)? = if (regionTouched.size > 1) {
            // Check which of these picks this point with the smallest path.
            fun frameLength(frame: PageFrame) =
              frame.frameRegions.map { PathMeasure(regionPath(pg, it), true).length }.maxOrNull() ?: 0f

            regionTouched.minBy { frameLength(it) }
          } else {
            regionTouched.firstOrNull()
          }

          if (frame != null) {
            // Content frames take precedence over advertisements; any other frame, or no frame at
            // all, leaves the tap unconsumed.
            if (frame.content) {
              onArticleClickListener?.onArticleClick(pg, frame)
              return true
            } else if (frame.isAdvertisement) {
              onArticleClickListener?.onArticleSelected(pg, frame)
              return true
            }
          }

          return false
        }

        return false
      }
    })
  }

  interface ArticleClickListener {
    fun onArticleClick(page: IssuePage, frame: PageFrame)
    fun onArticleSelected(page: IssuePage, frame: PageFrame)
  }

  /**
   * Region points are fractions of the source size: (0.5, 0.25) on a 2000×3000 source becomes
   * source pixel (1000, 750), then view coordinates at the current scale and pan, so the path must
   * be rebuilt after every zoom or scroll. Points that fail conversion are dropped, and no points
   * yields an empty path.
   */
  fun regionPath(page: IssuePage, region: PageFrameRegion): Path {
    val path = Path()
    val points = region.parsePoints(page.isSpread)

    if (points.isNotEmpty()) {
      val pCoords = points.map {
        sourceToViewCoord(it.first.toFloat() * sWidth, it.second.toFloat() * sHeight)
      }.filterNotNull()

      val first = pCoords.first()
      path.moveTo(first.x, first.y)

      pCoords.drop(1).forEach {
        path.lineTo(it.x, it.y)
      }

      // Close the ring
      path.lineTo(first.x, first.y)
    }

    return path
  }

  /**
   * Keeps the current scale and moves the centre to the top-left or top-right corner of the
   * source; any other position falls back to the left.
   */
  fun focusOn(position: PagePosition) {
    val center = when (position) {
      PagePosition.LEFT -> PointF(0f, 0f)
      PagePosition.RIGHT -> PointF(sWidth.toFloat(), 0f)
      else -> PointF(0f, 0f)
    }

    setScaleAndCenter(scale, center)
  }

  /**
   * The accessibility helper gets hover events first, and only the ones it does not handle reach
   * the default handling.
   */
  override fun dispatchHoverEvent(event: MotionEvent): Boolean {
    return when {
      hoverHelper.dispatchHoverEvent(event) -> true
      else -> super.dispatchHoverEvent(event)
    }
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // In debug mode, every frame region is outlined in red over the page.
    if (debugEnabled && this.isReady) {
      page?.let { pg ->
        pg.page.frames.run {
          flatMap {
            it.frameRegions
          }.onEach { region ->
            val path = regionPath(pg, region)
            canvas.drawPath(path, debugPaint as Paint)
          }
        }
      }
    }
  }

  override fun onReady() {
    super.onReady()
    pendingFocus?.let {
      focusOn(it)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return when {
      // Events the detector reports as handled skip the image view's own pan and zoom handling.
      gestureDetector.onTouchEvent(event) -> true
      else -> super.onTouchEvent(event)
    }
  }

  override fun recycle() {
    // Disposes the decoder request before the base class recycles.
    imageDecoder?.dispose()
    super.recycle()
  }
}
