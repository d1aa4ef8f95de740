// Stand-in for Media3's ListenerSet.Event, written from its callers here.
package p3;

/** An event delivered to one listener. */
public interface l_2 {
    void c(Object listener);
}
