// Stand-in for AndroidX window's ExtensionsUtil (the vendor's window extensions level), written from its callers here.
package windowmetrics;

/**
 * apiLevel is fixed at 0 here, while AndroidX reads the level from the device's window extensions.
 */
public final class ExtensionsInfo {
    /** The window extensions API level; 0: the device has no window extensions here. */
    public static final int apiLevel = 0;

    private ExtensionsInfo() {
    }
}
