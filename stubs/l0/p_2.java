// Stand-in for a CameraX action handler taking an int, written from its callers here.
package l0;

/** Handles action {@code value}. */
public interface p_2 {
    void a(int value);
}
