// Stand-in for a CameraX state listener collected from a flow, written from its callers here.
package c2;

/** Told each new value. */
public interface a_2 {
    void a(Object value);
}
