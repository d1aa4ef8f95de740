// Stand-in for a callback without arguments, written from its callers here.
package events;

public interface VoidCallback {
    void call();
}
