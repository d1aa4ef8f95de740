// Stand-in for a CameraX int-value callback, written from its callers here.
package k0;

/** Takes a new int value. */
public interface o {
    void a(int value);
}
