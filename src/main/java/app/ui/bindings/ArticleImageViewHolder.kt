/*
 * Holds the inflated image item binding so the adapter can reach its image view.
 */
package app.ui.bindings

import androidx.recyclerview.widget.RecyclerView
import nl.selsaren.newspaperreader.databinding.ArticleImageItemBinding

class ArticleImageViewHolder(val binding: ArticleImageItemBinding) :
    RecyclerView.ViewHolder(binding.root)
