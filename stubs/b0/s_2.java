// Stand-in for a library's no-argument action callback, written from its callers here.
package b0;

/** An action run once when called. */
public interface s_2 {
    void a();
}
