/*
 * Describes one newspaper edition by its id, thumbnail, publication date and download url, and
 * carries it through Parcel.
 */
package nl.rd.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Newspaper(
    val id: String,
    val thumbnailUrl: String,
    val publicationDate: Date,
    val downloadUrl: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order must match NewspaperCreator; the date is written with Java serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(thumbnailUrl)
            writeSerializable(publicationDate)
            writeString(downloadUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Newspaper> = NewspaperCreator()
    }

    class NewspaperCreator : Parcelable.Creator<Newspaper> {
        /**
         * Every string is asserted non-null, so a parcel that holds a null string in any of these
         * slots throws.
         */
        override fun createFromParcel(source: Parcel): Newspaper {
            return Newspaper(
                id = source.readString()!!,
                thumbnailUrl = source.readString()!!,
                publicationDate = source.readSerializable() as Date,
                downloadUrl = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Newspaper?> {
            return arrayOfNulls(size)
        }
    }
}
