// Stand-in for Media3's ListenerSet.Event: something done to each listener.
package playback;

public interface Event {
    void invoke(Object listener);
}
