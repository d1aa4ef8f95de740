/*
 * Turns a JSON control frame into the UTF-8 bytes sent on a native call channel.
 */
package app.call2;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Encodes a control frame for a native call channel: the frame's JSON with the channel id, in UTF-8. */
public class FrameCodec {
    public byte[] frame(long channelId, JSONObject frame) {
        try {
            // Reparsing the frame's text gives a copy, so the caller's object is untouched. put
            // replaces any channel_id the frame already had.
            return new JSONObject(frame.toString()).put("channel_id", channelId).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
