// Stand-in for the location client behind the geolocator plugin and Play services' fused provider; the service is absent, so it keeps listeners and reports positions it is given.
package location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import errors.ErrorCallback;
import features.Feature;
import java.util.HashMap;
import java.util.Map;

public class LocationClient {
    /** Receives each position the client reports. */
    public interface PositionCallback {
        void onPosition(Location location);
    }

    /** Adjusts a position before it is reported. */
    public interface LocationProcessor {
        void process(Location location);
    }

    /** Registered listeners by their key; guarded by itself. */
    public final Map<Object, Object> listeners = new HashMap<>();
    public final LocationManager provider;
    public LocationListener callback;
    public PositionCallback positionCallback;
    public ErrorCallback errorCallback;
    public LocationProcessor locationProcessor = location -> { };
    /** What the connected service offers; empty until connected. */
    public Feature[] availableFeatures = new Feature[0];
    /** The connected service, or null. */
    public Object service;

    public LocationClient(LocationManager provider) {
        this.provider = provider;
    }

    public Feature[] getAvailableFeatures() {
        return availableFeatures;
    }

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected to the location service");
        }
        return service;
    }
}
