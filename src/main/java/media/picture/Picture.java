/*
 * Holds an embedded picture metadata entry: type, MIME type, description, dimensions, color depth
 * and count, and raw bytes. Instances come from a RequestBatch via parse, from the field
 * constructor, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor must
 * keep the same field order. populate forwards only the bytes and type to a playback extras
 * builder, while getFormat and getRawData return null.
 */
package media.picture;

import android.os.Parcel;
import android.os.Parcelable;

import app.article.ui.Hashing;

import java.util.Arrays;

import metadata.Metadata;

import parse.Platform;
import parse.RequestBatch;

import playback.FormatInfo;
import playback.PlaybackExtras;

import text.Encodings;

public final class Picture implements Metadata.Entry {
    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Picture(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Picture[size];
        }
    };
    public final int colorCount;
    public final int colorDepth;
    public final byte[] data;
    public final String description;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final int width;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later field.
     */
    public Picture(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String readString = parcel.readString();
        int level = Platform.level;
        this.mimeType = readString;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.colorDepth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.data = parcel.createByteArray();
    }

    /**
     * Each read advances the batch, so fields must be read in this order: the type, an int length
     * then the MIME string in the primary encoding, an int length then the description, four ints,
     * and an int length then the bytes. A length of 0 yields an empty array, and a negative length
     * makes the array allocation throw.
     */
    public static Picture parse(RequestBatch batch) {
        int pictureType = batch.readInt();
        String mimeType = batch.readString(batch.readInt(), Encodings.PRIMARY);
        String description = batch.readText(batch.readInt());
        int width = batch.readInt();
        int height = batch.readInt();
        int colorDepth = batch.readInt();
        int colorCount = batch.readInt();
        int length = batch.readInt();
        byte[] data = new byte[length];
        batch.readBytes(data, 0, length);
        return new Picture(pictureType, mimeType, description, width, height, colorDepth, colorCount, data);
    }

    /**
     * Returns null, so this entry offers no format information.
     */
    @Override
    public final FormatInfo getFormat() {
        return null;
    }

    @Override
    public final byte[] getRawData() {
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact Picture class. mimeType and description must be non-null here or
        // equals throws, and data is compared by content.
        if (obj != null && Picture.class == obj.getClass()) {
            Picture picture = (Picture) obj;
            if (this.pictureType == picture.pictureType && this.mimeType.equals(picture.mimeType) && this.description.equals(picture.description) && this.width == picture.width && this.height == picture.height && this.colorDepth == picture.colorDepth && this.colorCount == picture.colorCount && Arrays.equals(this.data, picture.data)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31, so pictureType 3 gives the seed 530*31 = 16430. Each later field is folded
        // in with a multiplier of 31, and the data's content hash is added last, so the hash
        // covers the same fields as equals.
        int seed = (this.pictureType + 527) * 31;
        int mimeHash = Hashing.accumulate(this.mimeType, seed, 31);
        int partial = ((((Hashing.accumulate(this.description, mimeHash, 31) + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount) * 31;
        return Arrays.hashCode(this.data) + partial;
    }

    @Override
    public final String toString() {
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void populate(PlaybackExtras.Builder builder) {
        // Only data and pictureType reach the builder.
        builder.addPicture(this.data, this.pictureType);
    }

    /**
     * The field order here must match the Parcel constructor.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.colorDepth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.data);
    }

    /**
     * Keeps the given data array reference without copying it, so later changes to that array
     * alter this picture's equality and hash.
     */
    public Picture(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }
}
