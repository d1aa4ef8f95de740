// Stand-in for CameraX's Observable.Observer, written from its callers here.
package l0;

/** Told each new value of an observable. */
public interface s1_2 {
    void a(Object value);
}
