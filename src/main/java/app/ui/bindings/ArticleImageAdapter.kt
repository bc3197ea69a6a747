/*
 * Shows a list of article images in a RecyclerView: each item inflates the image layout, and
 * binding loads the item's image URI into its image view through Coil. Lists submitted to the
 * adapter are diffed with the callback below, which compares item contents by equality.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.reader3.ArticleDetailImage
import coil.load
import nl.selsaren.newspaperreader.databinding.ArticleImageItemBinding

class ArticleImageAdapter :
    ListAdapter<ArticleDetailImage, ArticleImageViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArticleImageViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        val binding =
            ArticleImageItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleImageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ArticleImageViewHolder,
        position: Int
    ) {
        val articleImage = getItem(position)
        // Coil fetches and decodes the image off the main thread, then sets it on this view.
        holder.binding.articleImageView.load(articleImage.imageUri)
    }

    private companion object {

        val diffCallback =
            object : DiffUtil.ItemCallback<ArticleDetailImage>() {

                override fun areItemsTheSame(
                    oldItem: ArticleDetailImage,
                    newItem: ArticleDetailImage
                ): Boolean = true

                override fun areContentsTheSame(
                    oldItem: ArticleDetailImage,
                    newItem: ArticleDetailImage
                ): Boolean =
                    oldItem == newItem
            }
    }
}
