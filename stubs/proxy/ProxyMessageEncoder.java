// Stand-in for Firebase messaging's client-event encoder, written from its callers here.
package proxy;

import java.util.Map;
import model.ProxyMessage;

/** Writes a messaging event's fields into a map. */
public class ProxyMessageEncoder {
    public static final ProxyMessageEncoder INSTANCE = new ProxyMessageEncoder();

    /**
     * Only five fields here; Firebase's encoder writes every event field.
     */
    public void encode(Object value, Map<String, Object> out) {
        ProxyMessage message = (ProxyMessage) value;
        out.put("project_number", message.projectNumber);
        out.put("message_id", message.messageId);
        out.put("instance_id", message.instanceId);
        out.put("message_type", message.messageType);
        out.put("event", message.event);
    }
}
