package onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder class.
 */
class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view)
