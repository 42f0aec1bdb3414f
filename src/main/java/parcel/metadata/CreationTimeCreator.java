/*
 * Parcelable.Creator that rebuilds CreationTime objects from a Parcel through their two-argument
 * constructor and allocates arrays of the requested length.
 */
package parcel.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.container.CreationTime;

public final class CreationTimeCreator implements Parcelable.Creator<CreationTime> {

    @Override
    public CreationTime createFromParcel(final Parcel parcel) {
        return new CreationTime(parcel, null);
    }

    @Override
    public CreationTime[] newArray(final int i) {
        return new CreationTime[i];
    }
}
