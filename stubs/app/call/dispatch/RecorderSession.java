// Stand-in for CameraX's Recorder as its audio encoder setup reaches it; one class with RecordController.
package app.call.dispatch;

import encoder.Encoder;
import java.util.concurrent.Future;

public class RecorderSession extends RecordController {
    public Future releaseFuture;
    public Encoder audioEncoder;
    public RecorderOutput output;
    public Throwable error;

    public static void releaseEncoder(Encoder encoder) {
        encoder.release();
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }
}
