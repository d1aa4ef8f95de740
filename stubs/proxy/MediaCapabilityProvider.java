// Stand-in for Firebase messaging's root encoder of its encoder registry, written from its callers here.
package proxy;

import java.util.Map;

/** Encodes the registry root: the event extension it carries, if any. */
public class MediaCapabilityProvider {
    public static final MediaCapabilityProvider INSTANCE = new MediaCapabilityProvider();

    public void encode(Object value, Map<String, Object> out) {
        if (value instanceof model.ProxyReport) {
            out.put("messaging_client_event_extension", value);
        }
    }
}
