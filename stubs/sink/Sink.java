// Stand-in for a processor's input sink (requests pushed to it, keyed work submitted), written from its callers here.
package sink;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the requests pushed to a processor, and the work and transforms submitted under a key. */
public class Sink {
    public final ArrayDeque<Object> requests = new ArrayDeque<>();
    public final Map<Object, Object> submitted = new LinkedHashMap<>();
    public final Map<Object, Object> transforms = new LinkedHashMap<>();

    public synchronized void push(Object request) {
        requests.add(request);
    }

    public synchronized Object poll() {
        return requests.poll();
    }

    public synchronized void submit(Object key, Object work) {
        submitted.put(key, work);
    }

    public synchronized void process(Object key, Object transform) {
        transforms.put(key, transform);
    }
}
