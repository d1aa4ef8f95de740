// Stand-in for Media3's AudioOffloadSupport, written from its callers here.
package audio;

/** Whether a format plays offloaded, gaplessly exact, and at variable speed. */
public final class OffloadSupport {
    public static final OffloadSupport NONE = new OffloadSupport(false, false, false);

    public final boolean supported;
    public final boolean gaplessSupported;
    public final boolean speedChangeSupported;

    /**
     * Takes gapless or speed flags without supported; Media3's builder throws.
     */
    public OffloadSupport(boolean supported, boolean gaplessSupported, boolean speedChangeSupported) {
        this.supported = supported;
        this.gaplessSupported = gaplessSupported;
        this.speedChangeSupported = speedChangeSupported;
    }
}
