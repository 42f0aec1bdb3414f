/*
 * Parcelable.Creator that restores Mp4LocationData from a Parcel through its constructor taking
 * the parcel and null, and allocates arrays of the requested length.
 */
package parcel.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.container.Mp4LocationData;

public final class Mp4LocationDataCreator implements Parcelable.Creator<Mp4LocationData> {

    @Override
    public Mp4LocationData createFromParcel(final Parcel parcel) {
        return new Mp4LocationData(parcel, null);
    }

    @Override
    public Mp4LocationData[] newArray(final int i) {
        return new Mp4LocationData[i];
    }
}
