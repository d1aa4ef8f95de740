// Stand-in for the camera plugin's pigeon reply callback, which turns a reply list into a result or error.
package handlers;

public interface ErrorWrapper {
    void wrapError(Object reply);
}
