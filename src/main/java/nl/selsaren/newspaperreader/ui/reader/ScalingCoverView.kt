/*
 * Switches between a page pager and an overview list of page thumbnails with a pinch, while a
 * copied page image (the cover) moves between the thumbnail's place and the full-size page's
 * place. prepareCoverAnimation measures startRect in the list, endRect in the pager and the scale
 * between them. A pinch then moves the cover by progress, where 0 is the pager and 1 the overview,
 * and showOverview or hideOverview animate the rest and reset visibility. Because
 * onInterceptTouchEvent takes touches, onTouchEvent routes each one to the scale detector, the
 * list or the pager.
 */
package nl.selsaren.newspaperreader.ui.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.reader2.RectFEvaluator
import app.reader.ScalingImageFactory

import kotlin.math.max
import kotlin.math.min

import nl.rd.app.R

import app.newspaper2.IssuePage
import app.newspaper2.PagePosition
import app.newspaper2.SectionIndex

import renverex.PageViewHolder

class ScalingCoverView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ValueAnimator.AnimatorUpdateListener {

    /**
     * Callbacks for the transition; updateVisibility calls them on every animation or pinch step,
     * not only at the ends.
     */
    interface PageChangeListener {
        fun onPagerShown()
        fun onTransitionProgress()
        fun onOverviewShown()
    }

    var listener: PageChangeListener? = null
    var disableScaleGesture = false
    var readerData: SectionIndex? = null
    private var runningAnimator: AnimatorSet? = null
    /**
     * Created on first access by ScalingImageFactory. LazyThreadSafetyMode.NONE has no locking, so
     * this must only be read from the UI thread.
     */
    private val coverAnimationLazy = lazy(LazyThreadSafetyMode.NONE, ScalingImageFactory(this))
    private val coverAnimationView: AppCompatImageView
    get() = coverAnimationLazy.value

    private val readerRecyclerViewLazy = lazy {
        findViewById<ReaderRecyclerView>(R.id.reader_recycler_view)
    }
    val readerRecyclerView: ReaderRecyclerView
    get() = readerRecyclerViewLazy.value

    private val readerPagerLazy = lazy {
        findViewById<ViewPager2>(R.id.reader_pager)
    }

    val readerPager: ViewPager2
    get() = readerPagerLazy.value

    /**
     * When no position is set yet, this adopts the pager's current item and stores it in
     * currentPosition.
     */
    private val currentPage: IssuePage? get() {
        if (currentPosition == RecyclerView.NO_POSITION) {
            currentPosition = readerPager.currentItem
        }
        return readerData?.items?.get(currentPosition)
    }
    /**
     * Maps the page position to the list's adapter index through findFirstIndexOf. This is null
     * when there is no readerData, when that row is not laid out, or when its holder is not a
     * PageViewHolder.
     */
    private val holder: PageViewHolder<*>? get() {
        val index = readerData?.findFirstIndexOf(currentPosition) ?: return null
        return readerRecyclerView.findViewHolderForAdapterPosition(index) as? PageViewHolder<*>
    }
    private val page: IssuePage? get() = currentPage

    /**
     * Pager pages are found by a tag equal to the IssuePage, then by their inner pageView.
     */
    private val pageView: PageReaderView?
    get() = readerPager.findViewWithTag<View>(page)?.findViewById(R.id.pageView)

    private var didHandle = false
    private var previousDidHandle = false

    /**
     * didHandle is true during a pinch or a running animation, so onTouchEvent stops passing
     * events to the pager and the list.
     */
    private fun setDidHandle(value: Boolean) {
        previousDidHandle = didHandle
        didHandle = value
    }

    private var currentPosition: Int = RecyclerView.NO_POSITION
    private val visibleRecyclerRect = Rect()
    private val pageRect = Rect()
    private val startRect = RectF()
    private val panRemainingRect = RectF()
    private val endRect = RectF()
    private val rectEvaluator = RectFEvaluator(RectF())
    private val interpolator = AccelerateInterpolator(4f)
    private var progress = 0f
    private var startScale = 1f
    private var endScale = 1f
    private var needsUpdate = true

    /**
     * Returns early only for the same position with a resolvable page. Otherwise needsUpdate makes
     * the next pinch measure the rects again.
     */
    private fun setPosition(position: Int) {
        if (currentPosition == position && page != null) return
        currentPosition = position
        needsUpdate = true
    }
    private val scaleDetector = ScaleGestureDetector(context, CoverScaleListener())

    /**
     * Starts from the rect at the current progress, so a pinch released midway continues from
     * where the cover is. The cover shrinks from startScale to endScale and lands on the
     * thumbnail. progress itself is only set to 1 by resetToOverview at the end.
     */
    fun showOverview() {
        setDidHandle(true)
        val rect = rectEvaluator.evaluate(progress, endRect, startRect)
        runningAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(coverAnimationView, View.X, rect.left, startRect.left),
                ObjectAnimator.ofFloat(coverAnimationView, View.Y, rect.top, startRect.top),
                ObjectAnimator.ofFloat(coverAnimationView, View.SCALE_X, startScale, endScale),
                ObjectAnimator.ofFloat(coverAnimationView, View.SCALE_Y, startScale, endScale),
                ValueAnimator.ofFloat(progress, 1f).apply {
                    addUpdateListener(this@ScalingCoverView)
                },
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetToOverview()
                    setDidHandle(false)
                    listener?.onOverviewShown()
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * Mirror of showOverview: the cover grows back to scale 1 at endRect, and at the end the pager
     * is shown.
     */
    fun hideOverview() {
        setDidHandle(true)
        val rect = rectEvaluator.evaluate(progress, endRect, startRect)
        runningAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(coverAnimationView, View.X, rect.left, endRect.left),
                ObjectAnimator.ofFloat(coverAnimationView, View.Y, rect.top, endRect.top),
                ObjectAnimator.ofFloat(coverAnimationView, View.SCALE_X, startScale, 1f),
                ObjectAnimator.ofFloat(coverAnimationView, View.SCALE_Y, startScale, 1f),
                ValueAnimator.ofFloat(progress, 0f).apply {
                    addUpdateListener(this@ScalingCoverView)
                },
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetToPager()
                    setDidHandle(false)
                    listener?.onPagerShown()
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * A page view that is not ready keeps pendingFocus for later. The cover is measured with the
     * same half, so its end place matches the half that the pager shows.
     */
    fun openPage(position: Int, item: IssuePage, half: PagePosition) {
        setPosition(position)
        pageView?.let {
            it.pendingFocus = half
            if (it.isReady) it.focusOn(half)
        }
        prepareCoverAnimation(half)
        hideOverview()
    }

    /**
     * Returns without changes when the thumbnail is off screen or has no image yet. needsUpdate
     * stays as it was in that case.
     */
    fun prepareCoverAnimation(focus: PagePosition?) {
        val imageView = holder?.getImageView() ?: return
        if (imageView.drawable == null) return // Bitmap not ready yet
        val recyclerRect = visibleRecyclerRect
        readerRecyclerView.getGlobalVisibleRect(recyclerRect)
        val pageRect = pageRect
        imageView.getGlobalVisibleRect(pageRect)

        // startRect is relative to the list's visible area, taken from global coordinates.
        startRect.left = pageRect.left.toFloat() - recyclerRect.left
        startRect.top = pageRect.top.toFloat() - recyclerRect.top
        startRect.right = startRect.left + imageView.width
        startRect.bottom = startRect.top + imageView.height

        // A page clipped at the top of the list is shifted by its hidden part
        if (pageRect.top == recyclerRect.top) {
            // getGlobalVisibleRect gives only the visible part. For example, a 400 px thumbnail
            // with 300 px showing is moved up by 100 px, so the whole image lines up.
            startRect.offset(0f, (pageRect.height() - imageView.height).toFloat())
        }

        val availableWidth = readerRecyclerView.width - readerRecyclerView.paddingLeft - readerRecyclerView.paddingRight
        val availableHeight = readerRecyclerView.height - readerRecyclerView.paddingTop - readerRecyclerView.paddingBottom
        // The fit scale uses one page. A spread counts as half its width, so one half fills the
        // pager.
        val size = when (val pg = page) {
            is IssuePage.ReaderSectionPage -> {
                if (pg.isSpread) Point(pg.size.x / 2, pg.size.y)
                else pg.size
            }
            is IssuePage.ReaderSinglePage -> pg.size
            is IssuePage.ReaderSpreadPage -> Point(pg.size.x / 2, pg.size.y)
            else -> error("No page!")
        }

        // Example: an available area of 1000x1500 and a spread of 2000x1400 give size 1000x1400
        // and a scale of 1.0. The full 2000 px width leaves widthSpare 0, and heightSpare 100
        // centres the page 50 px down.
        val scale = min(availableWidth.toFloat() / size.x, availableHeight.toFloat() / size.y)
        var widthSpare = availableWidth.toFloat()
        var heightSpare = availableHeight.toFloat()
        val bitmapSize = page!!.size
        widthSpare = max(0f, widthSpare - bitmapSize.x * scale)
        heightSpare = max(0f, heightSpare - bitmapSize.y * scale)
        val endRectF = RectF()
        endRectF.left = (readerPager.left + readerPager.paddingLeft + widthSpare / 2)
        endRectF.top = (readerPager.top + readerPager.paddingTop + heightSpare / 2)
        endRectF.right = endRectF.left + bitmapSize.x * scale
        endRectF.bottom = endRectF.top + bitmapSize.y * scale
        endRect.set(endRectF)
        // The cover's scale when it sits on the thumbnail, since the cover is laid out at
        // endRect's size. onScale ignores pinches when this is exactly 1.
        endScale = startRect.height() / endRect.height()
        coverAnimationView.layoutParams.also {
            it.height = endRect.height().toInt()
            val ratio = (endRect.width() / endRect.height()).toFloat()
            it.width = (ratio * it.height.toFloat()).toInt()
        }

        // Picks the horizontal pan. LEFT shows the left edge. RIGHT shifts by the overflow past
        // the pager's width, for example 2000 - 1000 = 1000 px. Otherwise the page view's current
        // pan is used.
        val offsetLeft = when (focus) {
            PagePosition.LEFT -> 0f
            PagePosition.RIGHT -> {
                val visibleWidth = readerPager.width - readerPager.paddingLeft - readerPager.paddingRight
                max(0f, endRect.width() - visibleWidth)
            }
            else -> panRemainingRect.let {
                it.setEmpty()
                pageView?.getPanRemaining(it)
                it.left
            }
        }
        endRect.offset(-offsetLeft, 0f)
        coverAnimationView.x = endRect.left
        coverAnimationView.y = endRect.top

        // For a TransitionDrawable the top layer is the final image. The cover gets its own
        // mutated copy, so changes to it do not reach the thumbnail. If the drawable has no
        // constant state, the cover gets no image.
        val drawable = imageView.drawable
       (if (drawable is TransitionDrawable) {
            (drawable as LayerDrawable).getDrawable(drawable.numberOfLayers - 1)
        } else drawable).also {
            coverAnimationView.setImageDrawable(it.constantState?.newDrawable()?.mutate())
        }
    }

    /**
     * Pager end state: progress 0 and scale 1, so the next pinch starts from the full page.
     */
    fun resetToPager() {
        progress = 0f
        startScale = 1f
        coverAnimationView.isVisible = false
        readerPager.isInvisible = false
        readerRecyclerView.isInvisible = true
    }

    /**
     * Overview end state: progress 1 and the cover at thumbnail scale.
     */
    fun resetToOverview() {
        progress = 1f
        startScale = endScale
        coverAnimationView.isVisible = false
        readerPager.isInvisible = true
        readerRecyclerView.isInvisible = false
    }

    /**
     * The cover shows only strictly between the ends, the pager only at 0, and the list at any
     * progress above 0. The list's alpha is progress to the eighth power (factor 4), so 0.5 gives
     * about 0.004 and the list fades in mostly near the end.
     */
    fun updateVisibility(progress: Float) {
        coverAnimationView.isVisible = progress > 0 && progress < 1
        readerPager.isInvisible = progress != 0f
        readerRecyclerView.isInvisible = progress == 0f
        readerRecyclerView.alpha = interpolator.getInterpolation(progress)
        listener?.onTransitionProgress()
        if (readerRecyclerView.isVisible) listener?.onOverviewShown()
        if (readerPager.isVisible) listener?.onPagerShown()
    }

    /**
     * Used only while pinching. Position and scale follow the gesture here, while the animations
     * drive them through ObjectAnimators.
     */
    private fun moveCover(progress: Float) {
        val rect = rectEvaluator.evaluate(progress, endRect, startRect)
        coverAnimationView.scaleX = startScale
        coverAnimationView.scaleY = startScale
        coverAnimationView.x = rect.left
        coverAnimationView.y = rect.top
        updateVisibility(progress)
    }

    /**
     * Animations move the cover themselves, so only visibility and alpha follow the animated
     * progress.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateVisibility(animation.animatedValue as Float)
    }

    /**
     * Starts in pager mode. The cover is added with zero size, and prepareCoverAnimation sizes it
     * later.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val recyclerView = readerRecyclerView
        recyclerView.isInvisible = true
        readerPager.isInvisible = false
        coverAnimationView.isVisible = false
        addView(coverAnimationView, 0, 0)
    }

    /**
     * Once both children have content, every touch is taken so that onTouchEvent can decide where
     * it goes.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        readerPager.childCount != 0 && readerRecyclerView.childCount != 0

    /**
     * Any state other than a Bundle goes to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.getParcelable("ScalingCoverView.state_super"))
        currentPosition = state.getInt("ScalingCoverView.state_current_position")
        val showOverview = state.getBoolean("ScalingCoverView.state_show_overview")
        // setPosition may return early when the page resolves, so needsUpdate is forced again
        // below. The rects measured here may be incomplete before layout.
        setPosition(currentPosition)
        prepareCoverAnimation(null)
        if (showOverview) resetToOverview()
        else resetToPager()
        needsUpdate = true
    }

    /**
     * The overview flag is whether the list is visible, which holds for any progress above 0.
     */
    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            putParcelable("ScalingCoverView.state_super", super.onSaveInstanceState())
            putInt("ScalingCoverView.state_current_position", currentPosition)
            putBoolean("ScalingCoverView.state_show_overview", readerRecyclerView.isVisible)
        }

    /**
     * Always returns true so that this view keeps getting the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        setDidHandle(false)
        if (disableScaleGesture && readerPager.isVisible) return readerPager.dispatchTouchEvent(event)
        // Touches are swallowed while a transition animation runs.
        if (runningAnimator?.isRunning == true) return true
        // A second finger in the pager: sync the position with the pager's current page
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && readerPager.isVisible) {
            setPosition(readerPager.currentItem)
        }
        // onScaleBegin may set didHandle, which stops the forwarding below.
        scaleDetector.onTouchEvent(event)
        // A single-finger event goes to the visible list first. If the list is hidden, gets more
        // than one finger or does not consume the event, it goes to the visible pager.
        if (!didHandle && !(readerRecyclerView.isVisible && event.pointerCount == 1 && readerRecyclerView.dispatchTouchEvent(
                event
            )) && readerPager.isVisible
        ) readerPager.dispatchTouchEvent(event)
        return true
    }

    /**
     * The request goes to the pager only, not to this view's parents.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        readerPager.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    inner class CoverScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Returning false makes the detector ignore this pinch. In the pager the pinch belongs to
         * the page's own zoom until that page is fully zoomed out.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            if (disableScaleGesture) return false
            if (readerPager.isVisible) {
                // Only leave the pager when the page is zoomed out completely
                val view = pageView ?: return false
                if (view.scale > view.minScale) return false
            }
            if (needsUpdate) {
                prepareCoverAnimation(null)
                needsUpdate = false
            }
            setDidHandle(true)
            return true
        }

        /**
         * Pinching in moves startScale toward endScale, clamped between endScale and 1. Example:
         * with endScale 0.25, a startScale of 0.625 gives progress 0.375 / 0.75 = 0.5. An endScale
         * of exactly 1 would divide by zero.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (endScale == 1f) return false
            startScale = (startScale * detector.scaleFactor).coerceIn(min(endScale, 1f), max(endScale, 1f))
            progress = (1f - startScale) / (1f - endScale)
            moveCover(progress)
            return true
        }

        /**
         * Releasing at half way or more finishes into the overview; otherwise the view returns to
         * the pager.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (progress >= 0.5f) showOverview() else hideOverview()
        }
    }

    /**
     * Jumps to a page in pager mode with no animation.
     */
    fun setPagePosition(itemPosition: Int) {
        setPosition(itemPosition)
        resetToPager()
        listener?.onPagerShown()
    }
}
