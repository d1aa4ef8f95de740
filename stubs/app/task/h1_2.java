// Stand-in for Media3 Transformer's TransformationRequest-carrying export attempt, written from its callers here.
package app.task;

/** One export attempt: its output path, request, muxer factory, flags and fallback listener. */
public class h1_2 {
    public final Object outputPath;
    public final Object request;
    public final Object muxerFactory;
    public final int flags;
    public final Object fallbackListener;

    public h1_2(Object outputPath, Object request, Object muxerFactory, int flags, Object fallbackListener) {
        this.outputPath = outputPath;
        this.request = request;
        this.muxerFactory = muxerFactory;
        this.flags = flags;
        this.fallbackListener = fallbackListener;
    }
}
