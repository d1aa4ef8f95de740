// Stand-in for a window size listener of the app's bundled libraries, written from its callers here.
package display;

public interface WindowSizeCallback {
    /** The window's width and height in pixels and the display density. */
    void onSize(int width, int height, float density);
}
