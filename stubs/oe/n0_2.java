// Stand-in for the camera plugin's CameraCharacteristics channel handler, written from its callers here.
package oe;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;
import java.util.Collections;

/** Replies to one characteristics channel with the key the API gives for kind, wrapped in a list. */
public class n0_2 implements BasicMessageChannel.MessageHandler {
    public final f_2 api;
    public final int kind;

    public n0_2(f_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        ArrayList<Object> wrapped;
        try {
            wrapped = new ArrayList<>(Collections.singletonList(api.b(kind)));
        } catch (Throwable error) {
            wrapped = new ArrayList<>();
            wrapped.add(error.getClass().getSimpleName());
            wrapped.add(error.toString());
            // As in the other handler, the details end at the cause. Pigeon also adds the stack
            // trace and keeps a FlutterError's own code, message and details.
            wrapped.add("Cause: " + error.getCause());
        }
        reply.reply(wrapped);
    }
}
