// Stand-in for kotlinx-coroutines' Job as the camera code cancels it, written from its callers here.
package async;

import java.util.concurrent.CancellationException;

public interface Listener {
    void cancel(CancellationException cause);
}
