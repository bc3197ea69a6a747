/*
 * Key/value string pair that can be written to a Parcel and read back, so it can travel inside an
 * Intent or Bundle. writeToParcel writes the key and then the value, and CREATOR reads them in
 * that same order.
 */
package nl.rd.ui.article

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Kept from shrinking so the class and its CREATOR field stay reachable by name.
 */
@Keep
class AdvertisementTrackParam(val key: String, val value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        dest.writeString(this.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementTrackParam> =
            object : Parcelable.Creator<AdvertisementTrackParam> {
                override fun createFromParcel(source: Parcel): AdvertisementTrackParam {
                    return AdvertisementTrackParam(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AdvertisementTrackParam?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
