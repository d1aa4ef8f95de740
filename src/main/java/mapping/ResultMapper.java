/*
 * Serves as either a two-argument function or a supplier over one stored owner, and each method
 * casts owner to the type it needs.
 */
package mapping;

import app.call2.CameraStateChannel;
import app.call2.MediaLease;
import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import org.json.JSONObject;

/**
 * Lambdas chosen by kind. Kind 2 turns a native media reply (JSON header and binary body) for
 * its MediaLease into a MediaResult. Kind 3 supplies its CameraStateChannel's executor.
 */
public final class ResultMapper implements BinaryFunction, ValueSupplier {
    public final Object owner;
    public final int kind;

    public ResultMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object header, Object body) {
        // Works only when owner is a MediaLease, header a JSONObject and body a byte array; any
        // other type throws ClassCastException.
        return new call.MediaResult((MediaLease) owner, (JSONObject) header, (byte[]) body);
    }

    @Override
    public Object invoke() {
        // Returns the channel's executor field itself, read at the time of the call.
        return ((CameraStateChannel) owner).executor;
    }
}
