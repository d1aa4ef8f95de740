// Stand-in for CameraX's Camera2CameraControl: the capture request options set on a camera.
package control;

import camera.RequestOption;
import java.util.concurrent.ConcurrentHashMap;

public class CameraControl {
    public final Options options = new Options();

    /** Capture request options by option. */
    public static final class Options {
        public final ConcurrentHashMap<RequestOption, Object> values = new ConcurrentHashMap<>();

        public Object retrieveOption(RequestOption option, Object valueIfMissing) {
            Object value = values.get(option);
            return value != null ? value : valueIfMissing;
        }
    }
}
