// Stand-in for CameraX's Quirks of a camera, written from its callers here.
package l0;

/** The camera's quirks: those the device has. */
public class a2_2 {
    public boolean a(Class<?> quirk) {
        return s.b_2.a().a(quirk);
    }
}
