// Stand-in for camera-pipe's StabilizationMode, written from its callers here.
package stabilization;

public enum StabilizationMode {
    UNSPECIFIED, OFF, ON, PREVIEW;

    /** Kotlin's companion object of the modes. */
    public static final Object Companion = new Object();
}
