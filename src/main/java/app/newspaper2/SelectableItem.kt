/*
 * Carries an id and name pair through Android parcels; writeToParcel writes id then name, and
 * CREATOR reads them back in that same order.
 */
package app.newspaper2

import android.os.Parcel
import android.os.Parcelable

/**
 * A selectable item with an [id] and a [name].
 */
data class SelectableItem(val id: String, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableItem> = object : Parcelable.Creator<SelectableItem> {
            // Both strings are asserted non-null on read, so a parcel lacking either one throws.
            override fun createFromParcel(parcel: Parcel): SelectableItem =
                SelectableItem(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<SelectableItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
