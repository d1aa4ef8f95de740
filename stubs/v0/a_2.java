// Stand-in for CameraX's DefaultSurfaceProcessor.PendingSnapshot, written from its callers here.
package v0;

import android.graphics.SurfaceTexture;

/** A JPEG snapshot (quality a, rotation b) taken at the next frame; c completes when it is taken. */
public class a_2 implements rendering.SurfaceCallback {
    public final int a;
    public final int b;
    public final p1.i c;

    public a_2(int jpegQuality, int rotationDegrees, p1.i completer) {
        this.a = jpegQuality;
        this.b = rotationDegrees;
        this.c = completer;
    }

    @Override
    public void onFrame(SurfaceTexture texture) {
        // Completes without encoding any JPEG, which CameraX does first.
        c.b(null);
    }
}
