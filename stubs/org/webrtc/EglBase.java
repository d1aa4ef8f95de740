// Stand-in for WebRTC's EGL base; no GL runs here, so it keeps a context handle that others may share, and its released state.
package org.webrtc;

public class EglBase {
    /** A rendering context handle; one made from a shared context shares its textures. */
    public static class Context {
        public final Context shared;

        Context(Context shared) {
            this.shared = shared;
        }
    }

    private final Context context;
    private volatile boolean released;

    private EglBase(Context sharedContext) {
        this.context = new Context(sharedContext);
    }

    public static EglBase create() {
        return new EglBase(null);
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase(sharedContext);
    }

    public Context getEglBaseContext() {
        if (released) {
            throw new RuntimeException("This object has been released");
        }
        return context;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
