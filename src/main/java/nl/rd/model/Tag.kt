/*
 * Models a tag with optional lead text, image, spotlight articles and related tags, and parcels
 * the whole tree. Each list is written as a presence flag, then a count, then each element through
 * its own writer, and TagCreator reads them back in the same order. Related tags are parcelled
 * recursively through the same writer and CREATOR, and articles follow Article's layout.
 */
package nl.rd.model

import android.os.Parcel
import android.os.Parcelable

data class Tag(
    val id: Int,
    val title: String,
    val leadText: String?,
    val imageUrl: String?,
    val spotlightArticles: List<Article>?,
    val relatedTags: List<Tag>?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(title)
            writeString(leadText)
            writeString(imageUrl)

            // A 0 flag means null. An empty list writes 1 then 0, so null and empty stay distinct.
            // A list of two articles writes 1, then 2, then both articles' fields.
            if (spotlightArticles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(spotlightArticles.size)
                for (article in spotlightArticles) {
                    article.writeToParcel(dest, flags)
                }
            }

            // Each related tag writes its own nested lists, so the whole subtree is flattened into
            // this parcel.
            if (relatedTags == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(relatedTags.size)
                for (tag in relatedTags) {
                    tag.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }

    class TagCreator : Parcelable.Creator<Tag> {
        override fun createFromParcel(source: Parcel): Tag {
            val tagId = source.readInt()
            val title = source.readString()
            val leadText = source.readString()
            val imageUrl = source.readString()
            // The count read here sizes the list and drives the loop, so it must equal the number
            // of articles the writer emitted.
            val spotlightArticles = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                ArrayList<Article>(size).apply {
                    repeat(size) {
                        add(Article.CREATOR.createFromParcel(source))
                    }
                }
            }

            val relatedTags = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Tag>(size)
                repeat(size) {
                    // Refers to this companion's CREATOR, which recurses into nested tags.
                    list.add(CREATOR.createFromParcel(source))
                }
                list
            }

            // title is the only string asserted non-null; the nullable strings pass through as
            // read.
            return Tag(
                id = tagId,
                title = title!!,
                leadText = leadText,
                imageUrl = imageUrl,
                spotlightArticles = spotlightArticles,
                relatedTags = relatedTags,
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
