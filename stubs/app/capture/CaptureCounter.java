// Stand-in for CameraX's image reader proxy that counts the images it hands on, written from its callers here.
package app.capture;

import java.util.function.Consumer;

public final class CaptureCounter {
    public final Object lock = new Object();
    public int count;
    public final Consumer<app.repository.ImageCaptureResult> listener;

    public CaptureCounter(Consumer<app.repository.ImageCaptureResult> listener) {
        this.listener = listener;
    }

    public void dispatch(app.repository.ImageCaptureResult result) {
        listener.accept(result);
    }
}
