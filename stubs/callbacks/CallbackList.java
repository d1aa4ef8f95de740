// Stand-in for camera2-pipe's list of session state callbacks, written from its callers here.
package callbacks;

import java.util.List;

public class CallbackList {
    public final List items;

    public CallbackList(List items) {
        this.items = items;
    }
}
