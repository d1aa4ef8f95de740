// Stand-in for Play services' fused location provider service proxy, written from its callers here.
package location;

import android.os.IBinder;

public class LocationService extends binder.BaseProxy {
    public LocationService(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
