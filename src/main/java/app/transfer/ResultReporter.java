/*
 * Completes a pending channel reply with a result map after logging it. Kind 0 logs a
 * background_media_handoff_result event with the map's released flag, and any other kind logs
 * background_media_prepare_result with its prepared flag. Both branches add the call name,
 * had_media and an error string, then pass the map to result.success.
 */
package app.transfer;

import java.util.Map;

import callbacks.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;
import xe.Pair;

public final class ResultReporter implements UnaryFunction {
    public final int kind;
    public final String call;
    public final ie.Callback result;

    public ResultReporter(String call, ie.Callback result, int kind) {
        this.kind = kind;
        this.call = call;
        this.result = result;
    }

    @Override
    public final Object invoke(Object p1) {
        Map payload = (Map) p1;
        switch (this.kind) {
            case 0: {
                Pair callPair = new Pair("call", this.call);
                // Only a real Boolean.TRUE counts; a missing key, false, or a non-Boolean value
                // such as the string "true" is logged as false.
                Boolean released = Intrinsics.areEqual(payload.get("released"), Boolean.TRUE);
                Pair releasedPair = new Pair("released", released);
                Boolean hadMedia = Intrinsics.areEqual(payload.get("hadMedia"), Boolean.TRUE);
                Pair hadMediaPair = new Pair("had_media", hadMedia);
                Object error = payload.get("error");
                String message;
                if (error != null) {
                    message = error.toString();
                } else {
                    message = null;
                }
                // A null or absent error is logged as an empty string, so the event always carries
                // an error field; any other value is logged through toString.
                String errorText = message == null ? "" : message;
                ReminderUploadHelpers.logEvent("background_media_handoff_result", callPair, releasedPair, hadMediaPair, new Pair("error", errorText));
                // The map is forwarded as it was received, not the logged summary.
                this.result.success(payload);
                break;
            }
            default: {
                Pair callPair = new Pair("call", this.call);
                // Same rules as the handoff branch, but the flag read is prepared. Example:
                // {prepared: true, hadMedia: "yes"} logs prepared=true, had_media=false, error="".
                Boolean prepared = Intrinsics.areEqual(payload.get("prepared"), Boolean.TRUE);
                Pair preparedPair = new Pair("prepared", prepared);
                Boolean hadMedia = Intrinsics.areEqual(payload.get("hadMedia"), Boolean.TRUE);
                Pair hadMediaPair = new Pair("had_media", hadMedia);
                Object error = payload.get("error");
                String message;
                if (error != null) {
                    message = error.toString();
                } else {
                    message = null;
                }
                String errorText = message == null ? "" : message;
                ReminderUploadHelpers.logEvent("background_media_prepare_result", callPair, preparedPair, hadMediaPair, new Pair("error", errorText));
                this.result.success(payload);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
