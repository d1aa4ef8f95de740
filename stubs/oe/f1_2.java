// Stand-in for the camera plugin's SystemServicesManager channel handler, written from its callers here.
package oe;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;
import java.util.List;

/** Kind 0 makes a manager, 1 checks camera permissions, 2 makes a temp file path. */
public class f1_2 implements BasicMessageChannel.MessageHandler {
    public final p_2 api;
    public final int kind;

    public f1_2(p_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List args = message instanceof List ? (List) message : new ArrayList();
        ArrayList<Object> wrapped = new ArrayList<>();
        try {
            switch (kind) {
                case 0:
                    api.b(((Number) args.get(0)).longValue());
                    wrapped.add(null);
                    break;
                case 1:
                    wrapped.add(api.c(Boolean.TRUE.equals(args.get(1))));
                    break;
                default:
                    wrapped.add(api.d((String) args.get(1), (String) args.get(2)));
                    break;
            }
        } catch (Throwable error) {
            wrapped.clear();
            wrapped.add(error.getClass().getSimpleName());
            wrapped.add(error.toString());
            // The details entry stops at the cause. Pigeon's wrapError also appends the stack
            // trace, and it passes on a FlutterError's own code, message and details.
            wrapped.add("Cause: " + error.getCause());
        }
        reply.reply(wrapped);
    }
}
