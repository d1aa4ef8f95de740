// Stand-in for CameraX's active recording that tells its listener of events, written from its callers here.
package recorder;

import java.util.function.Consumer;

public class RecorderHost {
    public final Consumer<RecordEvent> eventListener;

    public RecorderHost(Consumer<RecordEvent> eventListener) {
        this.eventListener = eventListener;
    }
}
