/*
 * Holds an image path and an optional caption path for an ArticleTarget, written to a parcel as
 * two strings with no count or field names.
 */
package app.newspaper2

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps the necessary Image data for an article target
 */
data class ArticleTargetImage(
    val imageRelativePath: String,
    val captionRelativePath: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(imageRelativePath)
        out.writeString(captionRelativePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleTargetImage> = ArticleTargetImageCreator()
    }

    class ArticleTargetImageCreator : Parcelable.Creator<ArticleTargetImage> {
        override fun createFromParcel(parcel: Parcel): ArticleTargetImage {
            // Reads the image path and then the caption, in write order; only the caption may be
            // null, and a null image path fails on !!.
            return ArticleTargetImage(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ArticleTargetImage?> {
            return arrayOfNulls(size)
        }
    }
}
