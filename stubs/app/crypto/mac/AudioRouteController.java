// Stand-in for Tink's HmacParameters.Variant constants.
package app.crypto.mac;

public final class AudioRouteController extends HmacVariant {
    public static final AudioRouteController TINK = new AudioRouteController("TINK");
    public static final AudioRouteController CRUNCHY = new AudioRouteController("CRUNCHY");
    public static final AudioRouteController LEGACY = new AudioRouteController("LEGACY");
    public static final AudioRouteController NO_PREFIX = new AudioRouteController("NO_PREFIX");

    private AudioRouteController(String name) {
        super(name);
    }
}
