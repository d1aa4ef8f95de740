// Stand-in for a queue of requests drained once it is started, written from its callers here.
package queue;

import java.util.ArrayList;
import java.util.List;

/** position is negative until the queue is started. */
public abstract class RequestQueue {
    public final List<Request> requests = new ArrayList<>();
    public int position = -1;

    public abstract void drain();
}
