/*
 * Carries an email address and a new-user flag between screens with hand-written parceling.
 * writeToParcel and ParcelCreator must keep the same field order: the email string first, then the
 * flag as an int.
 */
package nl.rd.ui.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Identity(val email: String,
    val isNewUser: Boolean) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(email)
    dest.writeInt(if (isNewUser) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Identity> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<Identity> {

    /**
     * Any nonzero int reads back as true. The !! throws if the parcel holds a null string at that
     * position.
     */
    override fun createFromParcel(parcel: Parcel) = Identity(parcel.readString()!!, parcel.readInt() != 0)

    override fun newArray(size: Int) = arrayOfNulls<Identity?>(size)
  }
}
