// Stand-in for Play services' parcel helpers, written from its callers here.
package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelWriter {
    /** Writes 0 for null, else 1 followed by the value's own fields. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
