// Stand-in for the Flutter embedding's reply to one incoming method call, written from its callers here.
package ie;

import io.flutter.plugin.common.MethodChannel;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result a channel hands to its handler: the first answer goes to the Dart side's reply, later
 * ones are dropped. It is every name under which the app's handlers take a result.
 */
public class k_2 implements MethodChannel.Result, je.q_2, Callback, je.CallRoute, channel.CallRoute,
        channel.Callback, bridge.Callback, reply.Callback, results.Callback, app.call2.CallRoute, ReplyResult,
        support.Callback, engine.ResultHandler, delivery.Callback {
    public final Object owner;
    public final int kind;
    public final Object reply;
    private final AtomicBoolean answered = new AtomicBoolean();

    public k_2(Object owner, int kind, Object reply) {
        this.owner = owner;
        this.kind = kind;
        this.reply = reply;
    }

    /** The result itself when it already is one of these, else one that answers to it. */
    public static k_2 of(MethodChannel.Result result) {
        return result instanceof k_2 ? (k_2) result : new k_2(null, 0, result);
    }

    private MethodChannel.Result target() {
        // Later answers are dropped silently in this stub, whereas Flutter's reply throws
        // IllegalStateException when a second one is submitted; a reply that is not a Result is
        // dropped too.
        return !answered.getAndSet(true) && reply instanceof MethodChannel.Result
                ? (MethodChannel.Result) reply : null;
    }

    @Override
    public void success(Object result) {
        MethodChannel.Result target = target();
        if (target != null) {
            target.success(result);
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        MethodChannel.Result target = target();
        if (target != null) {
            target.error(errorCode, errorMessage, errorDetails);
        }
    }

    @Override
    public void notImplemented() {
        MethodChannel.Result target = target();
        if (target != null) {
            target.notImplemented();
        }
    }
}
