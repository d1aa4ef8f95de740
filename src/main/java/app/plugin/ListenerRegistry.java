/*
 * A copy-on-write list, so iterating it is not disturbed by concurrent adds or removals.
 */
package app.plugin;

import java.util.concurrent.CopyOnWriteArrayList;

/** The window-layout listeners of a layout tracker. */
public class ListenerRegistry {
    public final CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();
}
