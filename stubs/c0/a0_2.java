// Stand-in for camera-camera2-pipe's listener hub of a graph, written from its callers here.
package c0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import y.e1_2;

/** Tells every listener added of each request's progress. */
public final class a0_2 implements e1_2 {
    public final List<e1_2> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void b(Object request, long done, long total) {
        for (e1_2 listener : listeners) {
            listener.b(request, done, total);
        }
    }
}
