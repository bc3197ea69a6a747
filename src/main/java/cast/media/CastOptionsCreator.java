/*
 * Rebuilds a CastOptions from a field-tagged parcel: fields are read until the end position taken
 * from the header, and each value lands in a local that keeps its default if its field is absent.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class CastOptionsCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.ParcelReader.validateHeader(parcel);
        boolean firstFlag = false;
        String label = null;
        CastOptionsData data = null;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the tag, which hold the field id; unlisted
            // ids are skipped, so extra fields don't stop reading.
            switch ((char) readInt) {
                case 2: firstFlag = safeparcel.ParcelReader.readBoolean(parcel, readInt); break;
                case 3: label = safeparcel.ParcelReader.readString(parcel, readInt); break;
                case 4: secondFlag = safeparcel.ParcelReader.readBoolean(parcel, readInt); break;
                case 5: data = safeparcel.ParcelReader.readParcelable(parcel, readInt, CastOptionsData.CREATOR); break;
                default: safeparcel.ParcelReader.skipField(parcel, readInt);
            }
        }
        safeparcel.ParcelReader.checkEnd(parcel, end);
        return new CastOptions(firstFlag, label, secondFlag, data);
    }

    public final Object[] newArray(int size) {
        return new CastOptions[size];
    }
}
