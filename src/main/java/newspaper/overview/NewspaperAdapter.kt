/*
 * Feeds a paged list of StatefulNewspaperItem rows into a RecyclerView as headers, regular
 * previews and spotlight previews. getItemViewType maps each row's item subtype to a view type,
 * and onCreateViewHolder inflates and checks the matching layout. onBindViewHolder then fills the
 * labels, starts a Coil thumbnail load and wires taps to the onActionTriggered callback with the
 * Newspaper. Download state travels with each row, and the payload overload applies
 * DownloadState-only updates without redoing the full bind.
 */
package newspaper.overview

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import coil.imageLoader
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.extension.formatDayLabel
import app.extension.formatDayMonth
import app.newspaper.NewspaperListItem
import app.newspaper.StatefulNewspaperItem
import app.reader3.DownloadState

import coil.request.ImageRequest as ImageLoadRequest

import nl.rd.app.R
import nl.rd.model.Newspaper
import nl.rd.ui.newspaper.items.DownloadableViewHolder
import nl.rd.ui.newspaper.items.NewspaperHeaderViewHolder
import nl.rd.ui.newspaper.items.NewspaperPreviewViewHolder
import nl.rd.ui.newspaper.items.NewspaperSpotlightPreviewViewHolder

import androidx.paging.PagingDataAdapter as PagedItemsAdapter

import ui.binding.GroupViewBinding as NewspaperHeaderItemBinding
import ui.binding.NewspaperPreviewItemBinding
import ui.binding.NewspaperSpotlightPreviewItemBinding

import androidx.viewbinding.ViewBindings as ViewLookup

class NewspaperAdapter(
    private val onActionTriggered: (Newspaper) -> Unit
) : PagedItemsAdapter<StatefulNewspaperItem, RecyclerView.ViewHolder>(StatefulNewspaperItem.DIFF_CALLBACK) {

    /**
     * These values are returned by getItemViewType and consumed by onCreateViewHolder;
     * NewspaperSpanSizeLookup and SpacingDecoration compare against the literal 1, so
     * VIEW_TYPE_REGULAR must stay 1.
     */
    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_REGULAR = 1
        const val VIEW_TYPE_SPOTLIGHT = 2
    }

    override fun getItemViewType(position: Int): Int {
        // A null row, such as a paging placeholder, has no item and falls to the else branch, so
        // it throws just as an unknown subtype does.
        return when (getItem(position)?.item) {
            is NewspaperListItem.HeaderItem -> VIEW_TYPE_HEADER
            is NewspaperListItem.PreviewItem -> VIEW_TYPE_REGULAR
            is NewspaperListItem.SpotlightItem -> VIEW_TYPE_SPOTLIGHT
            else -> error("Unable to get the view type from an unknown item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null rows are skipped without binding, so the holder keeps whatever it showed before.
        val statefulItem = getItem(position) ?: return
        val onActionTriggered = onActionTriggered
        val downloadState = statefulItem.downloadState
        val item = statefulItem.item
        // RecyclerView only binds a holder to positions of the view type it was created for, so
        // each holder type implies its item subtype; the casts below throw ClassCastException if
        // the two ever disagree.
        when (holder) {
            is NewspaperHeaderViewHolder -> {
                item as NewspaperListItem.HeaderItem
                (holder.binding.view as TextView).text = item.title
            }
            is NewspaperPreviewViewHolder -> {
                item as NewspaperListItem.PreviewItem
                holder.binding.apply {
                    val newspaper = item.newspaper
                    // Coil loads the thumbnail asynchronously into image, showing the placeholder
                    // drawable until it arrives and then crossfading in; the request is enqueued,
                    // not awaited, so binding returns at once.
                    val imageLoader = image.context.imageLoader
                    val request = ImageLoadRequest.Builder(image.context)
                    request.data(newspaper.thumbnailUrl)
                    request.target(image)
                    request.crossfade(true)
                    request.placeholder(R.drawable.newspaper_placeholder)
                    imageLoader.enqueue(request.build())
                    date.text = newspaper.publicationDate.formatDayMonth()
                    day.text = newspaper.publicationDate.formatDayLabel(root.context)
                    // The listener is replaced on each full bind, so a recycled view always opens
                    // the newspaper it currently shows.
                    root.setOnClickListener {
                        onActionTriggered.invoke(newspaper)
                    }
                }
                // The payload overload calls this same bind for download-only changes.
                holder.bind(downloadState)
            }
            is NewspaperSpotlightPreviewViewHolder -> {
                item as NewspaperListItem.SpotlightItem
                holder.binding.apply {
                    val newspaper = item.newspaper
                    // The spotlight binding's normalButton serves as the thumbnail target,
                    // largeButton as the day label and group as the click target, each cast to the
                    // view type this code needs.
                    val image = normalButton as ImageView
                    val imageLoader = image.context.imageLoader
                    val request = ImageLoadRequest.Builder(image.context)
                    request.data(newspaper.thumbnailUrl)
                    request.target(image)
                    request.crossfade(true)
                    request.placeholder(R.drawable.newspaper_placeholder)
                    imageLoader.enqueue(request.build())
                    label.text = newspaper.publicationDate.formatDayMonth()
                    val dayLabel = largeButton as TextView
                    val container = group as ConstraintLayout
                    dayLabel.text = newspaper.publicationDate.formatDayLabel(container.context)
                    container.setOnClickListener {
                        onActionTriggered.invoke(newspaper)
                    }
                }
                holder.bind(downloadState)
            }
            else -> {
                throw IllegalStateException("Unsupported viewHolder ${holder::class.java.simpleName}")
            }
        }
    }

    /**
     * This is a partial rebind: when payloads exist and the holder is a DownloadableViewHolder,
     * only DownloadState payloads are bound, in list order, and all others are ignored; the image,
     * labels and click listener stay from the last full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is DownloadableViewHolder<*> && payloads.isNotEmpty()) {
            payloads.forEach {
                if (it is DownloadState) {
                    holder.bind(it)
                }
            }
        } else {
            // No payloads, or a holder that is not a DownloadableViewHolder, means a full bind.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches the view itself, then
     * looks up every child the binding needs and builds the holder.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_REGULAR -> {
                val view = inflater.inflate(R.layout.newspaper_preview_item, parent, false)
                // A missing child throws NullPointerException naming its resource, so the failure
                // happens when the holder is created rather than at bind time.
                val date = ViewLookup.findChildViewById(view, R.id.date) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.date)
                    )
                val day = ViewLookup.findChildViewById(view, R.id.day) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.day)
                    )
                val image = ViewLookup.findChildViewById(view, R.id.image) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                // The cast requires the layout's root to be a ConstraintLayout, otherwise it
                // throws ClassCastException.
                NewspaperPreviewViewHolder(
                    NewspaperPreviewItemBinding(view as ConstraintLayout, date, day, image)
                )
            }
            VIEW_TYPE_SPOTLIGHT -> {
                val view = inflater.inflate(R.layout.newspaper_spotlight_preview_item, parent, false)
                val date = ViewLookup.findChildViewById(view, R.id.date) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.date)
                    )
                val day = ViewLookup.findChildViewById(view, R.id.day) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.day)
                    )
                val image = ViewLookup.findChildViewById(view, R.id.image) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                NewspaperSpotlightPreviewViewHolder(
                    NewspaperSpotlightPreviewItemBinding(view as ConstraintLayout, date, day, image)
                )
            }
            // The header layout's root must be a LinearLayout that holds a TextView with id
            // header.
            VIEW_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.newspaper_header_item, parent, false)
                val header = ViewLookup.findChildViewById(view, R.id.header) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
                    )
                NewspaperHeaderViewHolder(
                    NewspaperHeaderItemBinding(view as LinearLayout, header)
                )
            }
            else -> {
                throw IllegalStateException("Unsupported viewType $viewType")
            }
        }
    }
}
