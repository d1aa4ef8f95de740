// Stand-in for Play services' parcel writer helper, written from its callers here.
package location;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    private ParcelUtil() {
    }

    /** Writes 0 for null, else 1 and the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
