// Stand-in for Play services' internal location request parcel, written from its callers here.
package location;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.location.LocationRequest;
import java.util.List;

public class RequestWrapper implements Parcelable {
    public final LocationRequest request;
    public final List clients;
    public final boolean hideFromAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromBackgroundThrottle;
    public final boolean bypass;
    public final long maxWaitTimeMillis;

    public RequestWrapper(LocationRequest request, List clients, boolean hideFromAppOps, boolean forceCoarseLocation,
            boolean exemptFromBackgroundThrottle, boolean bypass, long maxWaitTimeMillis) {
        this.request = request;
        this.clients = clients;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.bypass = bypass;
        this.maxWaitTimeMillis = maxWaitTimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written bare and in order, with no header or field ids. Play services' own
        // location parcels are safe parcels, whose writer tags each field with its id and length.
        ParcelUtil.writeParcelable(dest, request);
        dest.writeList(clients);
        dest.writeBooleanArray(new boolean[]{hideFromAppOps, forceCoarseLocation, exemptFromBackgroundThrottle, bypass});
        dest.writeLong(maxWaitTimeMillis);
    }
}
