// Stand-in for Firebase messaging's RemoteMessage, written from its callers here.
package proxy;

import android.os.Bundle;
import java.util.HashMap;

/** A received push: its extras bundle, data entries and delivered priority. */
public class ResultMapper {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    public final Bundle bundle;
    public HashMap data;

    public ResultMapper(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data entries: every extra that is not a reserved google./gcm. key. */
    public HashMap getData() {
        if (data == null) {
            HashMap map = new HashMap();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, value);
                }
            }
            data = map;
        }
        return data;
    }

    /** Delivered priority from google.delivered_priority (or google.priority): 1 high, 2 normal. */
    public int getPriority() {
        String value = bundle.getString("google.delivered_priority");
        if (value == null) {
            if ("1".equals(bundle.getString("google.priority_reduced"))) {
                return PRIORITY_NORMAL;
            }
            value = bundle.getString("google.priority");
        }
        if ("high".equals(value)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equals(value)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }
}
