/*
 * Recreates splice schedule commands from a parcel and allocates typed arrays of them for the
 * parcel machinery.
 */
package media.scte35.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;

public final class SpliceScheduleCommandCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // All field reads happen inside the command's parcel constructor.
        return new SpliceScheduleCommand(parcel, null);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new SpliceScheduleCommand[n];
    }
}
