// Stand-in for a camera-pipe state listener collected from a flow, written from its callers here.
package z;

/** Told each new value. */
public interface j3_2 {
    void a(Object value);
}
