// Stand-in for Media3's ListenerSet under a second name; one class with media.ListenerSet.
package mediautil;

import media.ListenerSet;

public class TaskQueue extends ListenerSet {
    public void post(int eventFlag, Event event) {
        sendEvent(eventFlag, event);
    }
}
