// Stand-in for the event a listener set hands each listener on release, written from its callers here.
package cameraimpl;

import java.util.function.Consumer;

import media.ListenerSet;

/** Hands the release config to each listener. */
public final class ReleaseTask implements ListenerSet.Event {
    public final Object owner;
    public final Object config;

    public ReleaseTask(Object owner, Object config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Object listener) {
        ((Consumer<Object>) listener).accept(config);
    }
}
