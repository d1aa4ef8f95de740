// Stand-in for camera-camera2-pipe's CameraQuirks, written from its callers here.
package s;

/** The quirks of one camera, from its metadata and output sizes. */
public class a_2 {
    public final Object metadata;
    public final Object outputSizes;
    private final l0.a2_2 quirks = new l0.a2_2();

    public a_2(Object metadata, Object outputSizes) {
        this.metadata = metadata;
        this.outputSizes = outputSizes;
    }

    public l0.a2_2 a() {
        return quirks;
    }
}
