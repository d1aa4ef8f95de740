// Stand-in for CameraX's capture node (hands captured images and request results on), written from its callers here.
package app.camera;

import java.util.function.Consumer;

public final class CaptureSink {
    /** The request waiting for an image; null when none is. */
    public Object pending;
    public final Consumer<Object> output;

    public CaptureSink(Consumer<Object> output) {
        this.output = output;
    }

    public void process(app.capture.ImageProxy image) {
        output.accept(image);
    }

    public void emit(app.processing.ResultEvent event) {
        output.accept(event);
    }
}
