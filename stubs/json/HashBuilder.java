// Stand-in for the Kotlin runtime's JSON string reading helper, written from its callers here.
package json;

import org.json.JSONObject;

public class HashBuilder {
    /** The field's value as text; "" when it is missing or JSON null. */
    public static String optString(String name, JSONObject object) {
        if (object == null || object.isNull(name)) return "";
        return object.optString(name, "");
    }
}
