/*
 * Exposes each article region of the shown page to accessibility services as a virtual view of the
 * host. A region's id is the hashCode of its contour; hit testing, listing, populating nodes and
 * performing actions all rely on that same id to find the region or frame again.
 */
package app.reader

import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import androidx.core.graphics.toRegion
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import nl.selsaren.newspaperreader.data.dto.PageFrame
import nl.selsaren.newspaperreader.ui.reader.PageReaderView
import nl.rd.app.R

internal class ArticleAccessibilityHelper(
    private val host: PageReaderView
) : ExploreByTouchHelper(host) {
    /**
     * Computed only once, on first use, from the page shown at that moment.
     */
    private val regions by lazy {
        host.page?.page?.frames?.flatMapTo(mutableListOf(), PageFrame::frameRegions) ?: emptyList()
    }

    private val tempRect = Rect()

    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val iX = x.toInt()
        val iY = y.toInt()

        val currentPage = host.page
        val pageFrames = currentPage?.page?.frames
        // Until the host has a page with frames and is ready, every touch maps to the host itself.
        if (currentPage == null || pageFrames == null || !host.isReady) {
            return HOST_ID
        }

        val validFrames = pageFrames.flatMap(PageFrame::frameRegions)
            .filter { host.regionPath(currentPage, it).toRegion().contains(iX, iY) }

        if (validFrames.isEmpty()) {
            return HOST_ID
        }

        // Pick the region with the shortest outline among those containing the point
        var currentArea = validFrames.first()
        // For example, if a 400-long outline lies inside a 1200-long one and both contain the
        // point, the 400 one wins; on equal lengths the earlier region is kept.
        var currentLength = PathMeasure(host.regionPath(currentPage, currentArea), true).length
        validFrames
            .drop(1)
            .forEach { pageFrameRegion ->
                val pathMeasure =
                    PathMeasure(host.regionPath(currentPage, pageFrameRegion), true)
                val newLength = pathMeasure.length
                if (currentLength > newLength) {
                    currentArea = pageFrameRegion
                    currentLength = newLength
                }
            }

        return currentArea.contour.hashCode()
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        if (host.page == null || !host.isReady) return

        // Nothing is added while the host has no page or is not ready.
        virtualViewIds.addAll(regions.map { it.contour.hashCode() })
    }

    override fun onPerformActionForVirtualView(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        val currentIssue = host.page ?: return false

        // Clicks resolve to the first frame that owns any region with this id; with no match, no
        // page or no listener, the action is reported as not handled.
        val frame = currentIssue.page?.frames
            ?.firstOrNull { it.frameRegions.any { region -> region.contour.hashCode() == virtualViewId } }
            ?: return false
        val listener = host.onArticleClickListener ?: return false
        listener.onArticleClick(currentIssue, frame)
        return true
    }

    override fun onPopulateNodeForVirtualView(
        virtualViewId: Int,
        node: AccessibilityNodeInfoCompat
    ) {
        node.className = PageReaderView::class.qualifiedName
        val currentIssue = host.page

        // Falls back to the generic article string when no frame matches or its title is null or
        // empty.
        val readableText =
            currentIssue?.page?.frames
                ?.find { it.frameRegions.any { region -> region.contour.hashCode() == virtualViewId } }
                ?.articleTitle
                ?.takeIf { it.isNotEmpty() }
                ?: host.context.getString(R.string.article)

        node.contentDescription = readableText

        val currentPage = host.page
        if (currentPage != null) {
            val region = regions.find { it.contour.hashCode() == virtualViewId }

            if (region != null) {
                val path = host.regionPath(currentPage, region)
                val result = RectF()
                // Bounds are taken from the path's outline, so non-rectangular regions get their
                // own bounds too.
                path.computeBounds(result, true)
                result.round(tempRect)
            }
        }

        // Every node is offered a click action, which onPerformActionForVirtualView forwards to
        // the article click listener.
        node.setBoundsInParent(tempRect)
        node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
    }
}
