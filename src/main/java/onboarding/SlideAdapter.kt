/*
 * Shows one pager page per layout id, using the layout resource id as the view type so each
 * position inflates its own layout. Binding sets nothing, so pages show the layout as inflated.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter class.
 */
@Suppress("UNUSED_EXPRESSION")
class SlideAdapter(private val slides: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // inflate the layout for every slide
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SlideViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = slides.size

    /**
     * Position 2 reports slides[2], and onCreateViewHolder inflates that id.
     */
    override fun getItemViewType(position: Int): Int = slides[position]
}
