// Stand-in for the geolocator plugin's error callback, written from its callers here.
package errors;

/** Hears a location error by its code. */
public interface ErrorCallback {
    void onError(int code);
}
