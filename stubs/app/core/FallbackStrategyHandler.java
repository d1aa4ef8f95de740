// Stand-in for the camera plugin's FallbackStrategy channel handler, written from its callers here.
package app.core;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;
import java.util.List;

/** Makes the strategy of its rule from [identifier, quality] and replies [null], or the error wrapped in a list. */
public class FallbackStrategyHandler implements BasicMessageChannel.MessageHandler {
    public final FallbackStrategyApi api;
    public final int rule;

    public FallbackStrategyHandler(FallbackStrategyApi api, int rule) {
        this.api = api;
        this.rule = rule;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List<?> args = (List<?>) message;
        ArrayList<Object> wrapped = new ArrayList<>();
        try {
            api.create(((Number) args.get(0)).longValue(), args.get(1), rule);
            wrapped.add(null);
        } catch (Throwable error) {
            // Pigeon wraps an ErrorDetails by its code, message and details and adds a stack
            // trace, but this stub does neither.
            wrapped.add(error.getClass().getSimpleName());
            wrapped.add(error.toString());
            wrapped.add("Cause: " + error.getCause());
        }
        reply.reply(wrapped);
    }
}
