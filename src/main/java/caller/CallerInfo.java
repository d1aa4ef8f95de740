package caller;

import app.cloud.upload.AudioRouteListener;
import java.util.concurrent.Executor;

/** Something that can describe itself by name and hand an acknowledged task to a listener. */
public interface CallerInfo {
    /** The identifying name, such as a key type URL. */
    String describe();

    /** Runs task on executor and reports its outcome to listener. */
    void dispatch(AckTask task, Executor executor, AudioRouteListener listener);
}
