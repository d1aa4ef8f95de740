// Stand-in for the Flutter embedding's JSONMethodCodec, written from its callers here.
package je;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Method calls as {"method": ..., "args": ...}; envelopes as JSON arrays. */
public final class m_2 implements s_2 {
    public static final m_2 a_3 = new m_2();

    private m_2() {
    }

    @Override
    public o b(ByteBuffer message) {
        try {
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            Object args = json.opt("args");
            return new o(json.getString("method"), args == JSONObject.NULL ? null : args);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer d(String message, String stackTrace) {
        // The code is always "error" and the details always null here; the embedding's codec takes
        // the code, message, details and stack trace from its caller.
        JSONArray envelope = new JSONArray().put("error").put(message == null ? JSONObject.NULL : message)
                .put(JSONObject.NULL).put(stackTrace == null ? JSONObject.NULL : stackTrace);
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }
}
