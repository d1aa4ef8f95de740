/*
 * Acts as an inject.Provider whose get() result depends on kind. For kind 0, the first get()
 * builds a dependency chosen by socket and caches it in value: a main-thread Handler, a
 * single-thread executor, a Handler on a fresh thread, or a context taken from the owning
 * CameraModule. Other kinds never build, so get() returns whatever value callers last stored, and
 * target is a second slot that callers manage. The response constructor fills statusCode and body
 * instead of owner and socket.
 */
package app.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holder of several roles chosen by kind: 0 builds, on first get(), the camera dependency its
 * socket names from the owning CameraModule and keeps it; 10 is an HTTP response (statusCode and
 * body); the other kinds only hold a value and a target that callers set and clear.
 */
public final class LazyProvider implements inject.Provider<Object> {
    public final int kind;
    public final Object owner;
    public final int socket;
    public final int statusCode;
    public final byte[] body;
    public Object value;
    public Object target;

    public LazyProvider(Object owner, int socket, int kind) {
        this.owner = owner;
        this.socket = socket;
        this.kind = kind;
        this.statusCode = 0;
        this.body = null;
    }

    public LazyProvider(int statusCode, byte[] body, int kind) {
        this.owner = null;
        this.socket = -1;
        this.kind = kind;
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * The byte parameter only selects this overload; owner stays null and socket -1.
     */
    public LazyProvider(int kind, byte unused) {
        this(null, -1, kind);
    }

    /** The built dependency of kind 0 (built once), or the held value. */
    public synchronized Object get() {
        // Only kind 0 builds. A null result from build() is not cached, so the next get() builds
        // again; because get() is synchronized, concurrent first calls build only once.
        if (this.kind == 0 && this.value == null) {
            this.value = build();
        }
        return this.value;
    }

    private Object build() {
        // The cast runs before the switch, so for every socket owner must be a CameraModule or
        // null.
        CameraModule module = (CameraModule) this.owner;
        switch (this.socket) {
            case 4:
            case 20:
                return new Handler(Looper.getMainLooper());
            case 5:
            case 3: {
                // Each build makes a new single-thread executor whose one thread is named
                // CameraX-camera.
                ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "CameraX-camera"));
                return executor;
            }
            case 7:
            case 8:
            case 9: {
                // Starts a new HandlerThread so the returned Handler posts to its own looper
                // rather than the main one; each build starts one more thread.
                HandlerThread thread = new HandlerThread("CameraX-handler");
                thread.start();
                return new Handler(thread.getLooper());
            }
            case 0:
            case 1:
                return module.cameraContext;
            // Any socket not listed above falls back to the module's context.
            default:
                return module.getContext();
        }
    }
}
