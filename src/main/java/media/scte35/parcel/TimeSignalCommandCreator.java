/*
 * Recreates time signal commands from two longs in a parcel and allocates typed arrays of them.
 */
package media.scte35.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

public final class TimeSignalCommandCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Java evaluates arguments left to right, so the first long read becomes the first
        // constructor argument, matching the order the values were written.
        return new TimeSignalCommand(parcel.readLong(), parcel.readLong(), null);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new TimeSignalCommand[n];
    }
}
