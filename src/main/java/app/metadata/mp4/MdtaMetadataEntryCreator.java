/*
 * Parcelable.Creator for MdtaMetadataEntry. createFromParcel passes the parcel to the entry's
 * constructor, and newArray returns an array of the requested length with every slot null.
 */
package app.metadata.mp4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;

public final class MdtaMetadataEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MdtaMetadataEntry(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MdtaMetadataEntry[i];
    }
}
