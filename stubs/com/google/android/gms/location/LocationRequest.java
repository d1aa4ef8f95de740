// Stand-in for Play services' LocationRequest, written from its callers here.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/** How often and how precisely locations are wanted. */
public class LocationRequest implements Parcelable {
    public int priority;
    public long intervalMillis;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only priority and interval, not the full field set that Play services parcels.
        dest.writeInt(priority);
        dest.writeLong(intervalMillis);
    }
}
