/*
 * Header row holder; the cast requires the binding's root to be a LinearLayout.
 */
package nl.rd.ui.newspaper.items

import android.widget.LinearLayout
import ui.binding.GroupViewBinding
import nl.rd.ui.common.adapter.LifecycleViewHolder

class NewspaperHeaderViewHolder(val binding: GroupViewBinding) :
    LifecycleViewHolder(binding.root as LinearLayout)
