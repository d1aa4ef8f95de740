// Stand-in for a listener of screen-share state changes, written from its callers here.
package share;

public interface ScreenShareStateListener {
    void onStateChanged(Boolean active, Boolean ended, Object track);
}
