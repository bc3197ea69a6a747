/*
 * Mutable value holding a playback state, a label, track and entry lists and a rate, with
 * field-wise equality and hashing and serialization into a field-tagged parcel. Lists are kept by
 * reference, and writeToParcel passes the writer read-only views of them.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlaybackInfo extends safeparcel.ParcelableBase {

    public static final Parcelable.Creator<PlaybackInfo> CREATOR = new PlaybackInfoCreator();

    public int state;
    public String label;
    public List<Track> tracks;
    public List<mediadata.Entry> entries;
    public double rate;

    public PlaybackInfo() {
        this.state = 0;
        this.label = null;
        this.tracks = null;
        this.entries = null;
        this.rate = 0.0d;
    }

    /**
     * Shallow copy: the new object shares the same list instances, so a change to a list made
     * through either object shows in both.
     */
    public PlaybackInfo(PlaybackInfo previous) {
        this.state = previous.state;
        this.label = previous.label;
        this.tracks = previous.tracks;
        this.entries = previous.entries;
        this.rate = previous.rate;
    }

    /**
     * The given lists are stored as they are, without copying.
     */
    public PlaybackInfo(int i, String str, ArrayList arrayList, ArrayList arrayList2, double d) {
        this.state = i;
        this.label = str;
        this.tracks = arrayList;
        this.entries = arrayList2;
        this.rate = d;
    }

    // The argument is ignored; all fields get their defaults.
    public PlaybackInfo(int i) {
        this.state = 0;
        this.label = null;
        this.tracks = null;
        this.entries = null;
        this.rate = 0.0d;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaybackInfo)) {
            return false;
        }
        PlaybackInfo info = (PlaybackInfo) object;
        // TextUtils.equals lets a null label on either side be compared without an exception, and
        // two null labels count as equal.
        return this.state == info.state && TextUtils.equals(this.label, info.label) &&
            util.ObjectUtils.equal(this.tracks, info.tracks) && util.ObjectUtils.equal(this.entries, info.entries) &&
            this.rate == info.rate;
    }

    public final int hashCode() {
        return Arrays.hashCode(
            new Object[]{Integer.valueOf(this.state), this.label, this.tracks, this.entries,
                         Double.valueOf(this.rate)});
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int l1 = parcelio.ParcelWriter.beginHeader(parcel, 20293);
        parcelio.ParcelWriter.writeInt(parcel, 2, this.state);
        parcelio.ParcelWriter.writeString(parcel, 3, this.label);
        List<Track> list = this.tracks;
        // A null list is passed through as null; otherwise the writer gets an unmodifiable view
        // instead of the list itself.
        parcelio.ParcelWriter.writeTypedList(parcel, 4, list == null ? null : Collections.unmodifiableList(list));
        List<mediadata.Entry> list2 = this.entries;
        parcelio.ParcelWriter.writeTypedList(parcel, 5, list2 != null ? Collections.unmodifiableList(list2) : null);
        parcelio.ParcelWriter.writeDouble(parcel, 6, this.rate);
        parcelio.ParcelWriter.finishHeader(parcel, l1);
    }
}
