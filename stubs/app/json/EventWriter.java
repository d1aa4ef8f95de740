// Stand-in for Firebase encoders' JSON writer of a request, written from its callers here.
package app.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import org.json.JSONObject;

/** Writes a payload's body as JSON to out; encoders of the config are not consulted here. */
public final class EventWriter {
    public final Writer out;
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public EventWriter(Writer out, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public void writeRequest(app.transport.Payload payload) throws IOException {
        // ignoreNullValues is not applied here either, whereas Firebase's JSON encoder leaves null
        // fields out when it is set.
        Object json = JSONObject.wrap(payload.body);
        if (json == null) throw new app.proto.ProtoException("Couldn't find encoder for type " + payload.body.getClass().getCanonicalName());
        out.write(json.toString());
    }

    public void finish() throws IOException {
        out.flush();
    }
}
