// Stand-in for CameraX camera-pipe's output-sizes lookup, written from its callers here.
package streams;

/** Looks up output sizes by image format in {@link #formats}. */
public class FormatQuery {
    public final StreamConfigCompat formats;

    public FormatQuery(StreamConfigCompat formats) {
        this.formats = formats;
    }
}
