// Stand-in for AndroidX Credentials' result callback, written from its callers here.
package callback;

/** Told of a credential request's result or error. */
public interface ResultCallback {
    void onSaveResult(Object result);
}
