/*
 * Immutable value for a seekable window of a live stream, with equality and hashing over all four
 * fields and serialization into a field-tagged parcel, plus a CREATOR for reading it back.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LiveSeekableRange extends safeparcel.ParcelableBase {

    public static final castcore.CastLog logger = new castcore.CastLog("MediaLiveSeekableRange");
    public static final Parcelable.Creator<LiveSeekableRange> CREATOR = new LiveSeekableRangeCreator();

    public final long startTime;
    public final long endTime;
    public final boolean isSeekable;
    public final boolean isLiveStream;

    public LiveSeekableRange(long startTime, long endTime, boolean isSeekable, boolean isLiveStream) {
        // Negative times are clamped to zero, so a start of -5 is stored as 0.
        this.startTime = Math.max(startTime, 0L);
        this.endTime = Math.max(endTime, 0L);
        this.isSeekable = isSeekable;
        this.isLiveStream = isLiveStream;
    }

    /**
     * Ranges are equal only when both times and both flags match; hashCode hashes the same four
     * values, so equal ranges hash alike.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveSeekableRange)) {
            return false;
        }
        LiveSeekableRange liveSeekableRange = (LiveSeekableRange) object;
        return this.startTime == liveSeekableRange.startTime &&
               this.endTime == liveSeekableRange.endTime &&
               this.isSeekable == liveSeekableRange.isSeekable &&
               this.isLiveStream == liveSeekableRange.isLiveStream;
    }

    public final int hashCode() {
        return Arrays.hashCode(
            new Object[]{Long.valueOf(this.startTime),
                         Long.valueOf(this.endTime),
                         Boolean.valueOf(this.isSeekable),
                         Boolean.valueOf(this.isLiveStream)});
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields get ids 2 to 5 and are written between beginHeader and finishHeader, which takes
        // the value beginHeader returned.
        int l1 = parcelio.ParcelWriter.beginHeader(parcel, 20293);
        parcelio.ParcelWriter.writeLong(parcel, 2, this.startTime);
        parcelio.ParcelWriter.writeLong(parcel, 3, this.endTime);
        parcelio.ParcelWriter.writeBoolean(parcel, 4, this.isSeekable);
        parcelio.ParcelWriter.writeBoolean(parcel, 5, this.isLiveStream);
        parcelio.ParcelWriter.finishHeader(parcel, l1);
    }
}
