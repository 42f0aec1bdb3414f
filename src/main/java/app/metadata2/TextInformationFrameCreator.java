/*
 * Parcelable.Creator that rebuilds TextInformationFrame instances from a Parcel through the
 * frame's parcel constructor, and that supplies arrays of the requested size as Android
 * unparcelling requires of every creator.
 */
package app.metadata2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

public final class TextInformationFrameCreator implements Parcelable.Creator<TextInformationFrame> {

    @Override
    public final TextInformationFrame createFromParcel(Parcel parcel) {
        return new TextInformationFrame(parcel, null);
    }

    @Override
    public final TextInformationFrame[] newArray(int size) {
        return new TextInformationFrame[size];
    }
}
