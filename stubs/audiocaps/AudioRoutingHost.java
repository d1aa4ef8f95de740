// Stand-in for Media3's audio sink as the host of route capability changes, written from its callers here.
package audiocaps;

import media.ListenerSet;

/** Holds the current route capabilities, the monitor that reports changes and the listeners told of them. */
public class AudioRoutingHost {
    public AudioDeviceFinder audioCapabilities;
    /** The route monitor reporting to this host. */
    public Object monitor;
    public ListenerSet listeners;
    /** The thread the host is used on; null until set. */
    public Thread thread;

    /** Fails when called off the host's thread. */
    public void verifyThread() {
        if (thread != null && thread != Thread.currentThread()) {
            throw new IllegalStateException("Called on the wrong thread.");
        }
    }
}
