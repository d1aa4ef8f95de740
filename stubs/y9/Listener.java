// Stand-in for a library success listener, written from its callers here.
package y9;

public interface Listener {
    void onSuccess(Object result);
}
