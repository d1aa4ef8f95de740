// Stand-in for CameraX's Quirks (a set of quirk instances), written from its callers here.
package quirkset;

/** Looks quirks up in the device's quirks. */
public class QuirkSource {
    public final s.b_2 source;

    public QuirkSource(s.b_2 source) {
        this.source = source;
    }

    /** The quirk instance, or null when it does not apply. */
    public Object get(Class<?> quirk) {
        return source.b(quirk);
    }
}
