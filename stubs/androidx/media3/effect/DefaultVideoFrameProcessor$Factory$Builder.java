// Stand-in for Media3's DefaultVideoFrameProcessor.Factory.Builder, written from its callers here.
package androidx.media3.effect;

/** The settings of a frame processor factory: executor, GL objects, texture output, queue limit, trace, surface and debug flags. */
public final class DefaultVideoFrameProcessor$Factory$Builder {
    public final int kind;
    public java.util.concurrent.ExecutorService a;
    public Object b;
    public Object c;
    public int d;
    public boolean e;
    public boolean f;
    public boolean g;
    public boolean h;

    public DefaultVideoFrameProcessor$Factory$Builder(int kind) {
        this.kind = kind;
    }
}
