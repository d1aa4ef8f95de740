/*
 * Deferred reply that always reports the same error code and message, together with the given
 * details map; run does not read kind.
 */
package app.reply;

import java.util.Map;

/** Answers the method call with the native attachment failure and its details. */
public final class ErrorReply implements Runnable {
    public final io.flutter.plugin.common.MethodChannel.Result result;
    public final Map details;
    public final int kind;

    public ErrorReply(io.flutter.plugin.common.MethodChannel.Result result, Map details, int kind) {
        this.result = result;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.error("native_attachments_failed", "Native attachments could not be prepared.", details);
    }
}
