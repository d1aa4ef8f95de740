// Stand-in for the Flutter embedding's per-event state of the keyboard manager, written from its callers here.
package dispatch;

import android.view.KeyEvent;

/** One key event awaiting the answers of remaining responders; handled once any says so. */
public class PendingEvent {
    public Object owner;
    public int remaining;
    public boolean handled;
    public KeyEvent event;
}
