// Stand-in for CameraX's future callback, written from its callers here.
package q0;

/** Hears how a future ended: {@link #a} with its value, {@link #f} with its failure. */
public interface c_2 {
    void a(Object result);

    void f(Throwable error);
}
