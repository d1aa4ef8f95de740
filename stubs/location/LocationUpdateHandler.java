// Stand-in for the geolocator plugin's fused location callback holder, written from its callers here.
package location;

/** The client that reports positions, with the options of its request. */
public class LocationUpdateHandler {
    public LocationClient client;
    public Options options;

    public LocationUpdateHandler(LocationClient client, Options options) {
        this.client = client;
        this.options = options;
    }

    /** The request options the callback reads. */
    public static class Options {
        public boolean useMslAltitude;
    }
}
