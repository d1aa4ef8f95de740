// Stand-in for Google datatransport's CCT log response parser, written from its callers here.
package app.transport;

import java.io.BufferedReader;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    /** The time to wait before the next request, in ms; 0 when the body names none. */
    public final long nextMs;

    private ResponseParser(long nextMs) {
        this.nextMs = nextMs;
    }

    /** Reads the JSON body and its next-request wait ("nextRequestWaitMillis"). */
    public static ResponseParser parse(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) body.append(line);
        try {
            // An empty body or a missing field gives 0 here, where datatransport's CCT parser
            // throws an IOException.
            return new ResponseParser(body.length() == 0 ? 0L : new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
