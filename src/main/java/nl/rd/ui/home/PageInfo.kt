/*
 * Carries one home page's id, title and two flags through a Parcel. The fields are written and
 * read back in the same order, and booleans travel as ints.
 */
package nl.rd.ui.home

import android.os.Parcel
import android.os.Parcelable

internal data class PageInfo(
	val pageId: Int,
	val title: String,
	val isFirstPage: Boolean,
	val showServiceMessage: Boolean
) : Parcelable {

	override fun describeContents(): Int = 0
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeInt(pageId)
		writeString(title)
		// A boolean is written as 1 or 0, and any nonzero value reads back as true.
		writeInt(if (isFirstPage) 1 else 0)
		writeInt(if (showServiceMessage) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<PageInfo> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			// Reads fields in write order, and title must not be null when read.
			PageInfo(
				pageId = readInt(),
				title = readString()!!,
				isFirstPage = readInt() != 0,
				showServiceMessage = readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)
	}
}
