/*
 * Describes an image by its source url, original size and crop setting, and builds resized image
 * urls from it. It is parcelled field by field and restored by ImageMediaCreator in the same
 * order, and Article embeds this layout inside its own parcel.
 */
package nl.rd.model

import nl.rd.api.Hosts

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageMedia(
    val originalWidth: Int,
    val originalHeight: Int,
    val crop: String,
    val url: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Get the resized url
     *
     * @param width target width
     * @param height target height
     */
    fun getResizedUrl(width: Int, height: Int): String {
        // The option segments are appended already encoded, so their colons stay literal. The url
        // goes through appendPath and is percent-encoded as one segment, slashes included. For
        // example, width 300, height 200 and crop "sm" give pr:sharp/rs:fill:300:200/g:sm/plain/
        // followed by the encoded url.
        return Uri.parse(Hosts.url("https://images.newspaper.example")).buildUpon()
            .appendEncodedPath("pr:sharp")
            .appendEncodedPath("rs:fill:$width:$height")
            .appendEncodedPath("g:$crop")
            .appendEncodedPath("plain")
            .appendPath(url)
            .build().toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(originalWidth)
            writeInt(originalHeight)
            writeString(crop)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageMedia> = ImageMediaCreator()
    }

    class ImageMediaCreator : Parcelable.Creator<ImageMedia> {
        override fun createFromParcel(parcel: Parcel): ImageMedia {
            val originalWidth = parcel.readInt()
            val originalHeight = parcel.readInt()
            val crop = parcel.readString()
            val url = parcel.readString()

            // The assertions throw if crop or url was read back as null.
            return ImageMedia(
                originalWidth,
                originalHeight,
                crop!!,
                url!!,
            )
        }

        override fun newArray(size: Int): Array<ImageMedia?> {
            return arrayOfNulls(size)
        }
    }
}
