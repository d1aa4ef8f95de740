// Stand-in for the camera plugin's FallbackStrategy proxy API, written from its callers here.
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Makes CameraX fallback strategies for the Dart side; registrar gives the API's codec. */
public class FallbackStrategyApi {
    /** Gives the codec of the plugin's registrar. */
    public interface Registrar {
        messaging.ChannelCodec getCodec();
    }

    /** A fallback from a video quality: rule 0 higher or lower, 1 higher, 2 lower or higher, 3 lower. */
    public static final class Strategy {
        public final Object quality;
        public final int rule;

        public Strategy(Object quality, int rule) {
            this.quality = quality;
            this.rule = rule;
        }
    }

    public final Registrar registrar;
    /** The strategies made for the Dart side, by the identifier it chose. */
    public final Map<Long, Strategy> instances = new ConcurrentHashMap<>();

    public FallbackStrategyApi(Registrar registrar) {
        this.registrar = registrar;
    }

    /** Makes the strategy of {@code rule} from {@code quality} and keeps it under {@code identifier}. */
    public void create(long identifier, Object quality, int rule) {
        // Stores a plain Strategy, while the plugin builds a CameraX FallbackStrategy and adds it
        // to its instance manager.
        instances.put(identifier, new Strategy(quality, rule));
    }
}
