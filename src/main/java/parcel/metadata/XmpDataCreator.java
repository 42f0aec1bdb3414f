/*
 * Parcelable.Creator for XmpData: createFromParcel passes the parcel and null to the constructor,
 * and newArray returns a null-filled array of the given length.
 */
package parcel.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.container.XmpData;

public final class XmpDataCreator implements Parcelable.Creator<XmpData> {
    @Override
    public XmpData createFromParcel(final Parcel parcel) {
        return new XmpData(parcel, null);
    }

    @Override
    public XmpData[] newArray(final int i) {
        return new XmpData[i];
    }
}
