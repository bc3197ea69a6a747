/*
 * Holds one article's listing data and carries it between Android components through Parcel.
 * writeToParcel and ArticleCreator.createFromParcel walk the fields in the same order and with the
 * same encodings. Nullable nested values get an int flag first, enums travel by name and booleans
 * travel as 0 or 1. ImageMedia is written by its own writer and read by its own CREATOR, so its
 * layout sits inside this one.
 */
package nl.rd.model

import nl.rd.api.Hosts

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import app.analytics3.ArticleLabel
import app.analytics3.CategoryItem

data class Article(
    val id: Int,
    val title: String,
    val category: String?,
    val description: String,
    val thumbnailMedia: ImageMedia?,
    val type: ArticleLabel,
    val publicationDate: Date,
    val isPodcast: Boolean,
    val pianoTags: List<String>,
    val author: String?,
    val isPremium: Boolean,
    val mediaIcon: MediaIcon?,
    val photoCount: Int,

    ) : Parcelable, CategoryItem {
    /**
     * Builds the app view url of this article.
     */
    fun buildUrl(): String =
        Uri.parse(
            Hosts.url("https://www.newspaper.example/appview"),
        )
            .buildUpon()
            .appendPath(id.toString())
            .build().toString()

    override fun describeContents() = 0

    /**
     * The field order here is the parcel layout. Adding, removing or reordering a field needs the
     * same change in createFromParcel, or every later read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(title)
            writeString(category)
            writeString(description)

            // A 0 flag means null and nothing more is written; a 1 flag is followed by the
            // ImageMedia fields.
            if (thumbnailMedia == null) {
                writeInt(0)
            } else {
                writeInt(1)
                thumbnailMedia.writeToParcel(this, flags)
            }

            // Stored by constant name and restored with valueOf, so renaming an ArticleLabel
            // constant makes parcels written under the old name throw IllegalArgumentException.
            writeString(type.name)
            // Date is Serializable, so it goes through Java serialization and is cast back on
            // read.
            writeSerializable(publicationDate)
            writeInt(if (isPodcast) 1 else 0)
            writeStringList(pianoTags)
            writeString(author)
            writeInt(if (isPremium) 1 else 0)

            // Uses the same flag scheme as thumbnailMedia, with the MediaIcon written by its name.
            if (mediaIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(mediaIcon.name)
            }
            writeInt(photoCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = ArticleCreator()
    }

    class ArticleCreator : Parcelable.Creator<Article> {
        /**
         * The non-null assertions throw NullPointerException if title, description, the type name
         * or the tag list reads back as null.
         */
        override fun createFromParcel(source: Parcel): Article {
            return Article(
                id = source.readInt(),
                title = source.readString()!!,
                category = source.readString(),
                description = source.readString()!!,
                thumbnailMedia = if (source.readInt() == 0) null else ImageMedia.CREATOR.createFromParcel(source),
                type = ArticleLabel.valueOf(source.readString()!!),
                publicationDate = source.readSerializable() as Date,
                isPodcast = source.readInt() != 0,
                pianoTags = source.createStringArrayList()!!,
                author = source.readString(),
                isPremium = source.readInt() != 0,
                mediaIcon = if (source.readInt() == 0) null else MediaIcon.valueOf(source.readString()!!),
                photoCount = source.readInt(),
            )
        }

        /**
         * Required by Parcelable.Creator for creating typed arrays; every element starts as null.
         */
        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
