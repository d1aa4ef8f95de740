/*
 * Deferred success reply with a null value, sent when run is called; run does not read kind.
 */
package app.reply;

/** Answers the method call with success and no value. */
public final class SuccessReply implements Runnable {
    public final io.flutter.plugin.common.MethodChannel.Result result;
    public final int kind;

    public SuccessReply(io.flutter.plugin.common.MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.success(null);
    }
}
