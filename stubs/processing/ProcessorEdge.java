// Stand-in for CameraX's SurfaceEdge, written from its callers here.
package processing;

import android.graphics.Matrix;
import android.graphics.Rect;
import camera.CameraHandle;
import camera.StreamSettings;
import core.FrameRequest;
import java.util.ArrayList;
import java.util.List;

/** A stream between two nodes: its spec, transform, rotation and the surface that carries it. */
public class ProcessorEdge {
    public final int targets;
    public final int format;
    public final StreamSettings spec;
    public final Matrix transform;
    public final boolean hasCameraTransform;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;
    public final boolean mirroring;
    public final SurfaceSlot surfaceSlot = new SurfaceSlot();
    public final List<Runnable> closeListeners = new ArrayList<>();
    public final List<Runnable> invalidationListeners = new ArrayList<>();
    public boolean consumerLinked;
    public boolean closed;

    public ProcessorEdge(int targets, int format, StreamSettings spec, Matrix transform, boolean hasCameraTransform,
            Rect cropRect, int rotationDegrees, int targetRotation, boolean mirroring) {
        this.targets = targets;
        this.format = format;
        this.spec = spec;
        this.transform = transform;
        this.hasCameraTransform = hasCameraTransform;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.mirroring = mirroring;
    }

    /**
     * Ignores camera and forProcessor and keeps only the resolution, unlike CameraX's SurfaceEdge,
     * which builds its request from the camera and the whole stream spec.
     */
    public FrameRequest createFrameRequest(CameraHandle camera, boolean forProcessor) {
        checkOpen();
        return new FrameRequest(spec.resolution);
    }

    public void addInvalidationListener(Runnable listener) {
        invalidationListeners.add(listener);
    }

    public void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    /** Closes the edge and tells its close listeners. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        for (Runnable listener : new ArrayList<>(closeListeners)) {
            listener.run();
        }
    }
}
