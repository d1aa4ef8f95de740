// Stand-in for Media3's ListenerSet.IterationFinishedEvent, written from its callers here.
package p3;

/** Told, per listener, the events of a finished batch. */
public interface m_2 {
    void g(Object listener, m3.p_2 events);
}
