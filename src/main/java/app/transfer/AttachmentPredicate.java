/*
 * Packs five small callbacks into one class, chosen by kind: removing an entry from
 * CloudUploadWorker.inFlightUploads, marking a stage done in a JSON state object, completing a
 * CallRoute with the stored string, and two predicates that match call failure records by user.
 * Each instance holds one string and applies it to the single argument invoke receives. The
 * argument's type depends on kind, so pairing a kind with the wrong argument fails with a
 * ClassCastException.
 */
package app.transfer;

import io.polymorph.polymorph.CloudUploadWorker;
import callbacks.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;

import java.io.InterruptedIOException;
import java.util.Locale;

import org.json.JSONObject;

public final class AttachmentPredicate implements UnaryFunction {
    public final int kind;
    public final String type;

    public AttachmentPredicate(String type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (this.kind) {
                case 0:
                    CloudUploadWorker.inFlightUploads.remove(this.type);
                    return kotlin.Unit.INSTANCE;
                case 1:
                    JSONObject json = (JSONObject) p1;
                    // A paused state rejects the stage by throwing, and stages is left unchanged;
                    // a missing "paused" key makes getBoolean throw a JSONException. Example:
                    // {"paused":false,"stages":{}} with type "a" leaves stages as {"a":true}.
                    if (!json.getBoolean("paused")) {
                        JSONObject stages = json.getJSONObject("stages");
                        stages.put(this.type, true);
                        return kotlin.Unit.INSTANCE;
                    }
                    throw new InterruptedIOException("Attachment paused");
                case 2:
                    je.CallRoute result = (je.CallRoute) p1;
                    result.success(this.type);
                    return kotlin.Unit.INSTANCE;
                case 3:
                    app.call2.CallFailureRecord call = (app.call2.CallFailureRecord) p1;
                    // An empty type matches every record. Otherwise the user must equal the type as
                    // given or lower-cased with Locale.ROOT, so the device locale cannot change
                    // the match.
                    return Boolean.valueOf(this.type.length() == 0 || Intrinsics.areEqual(call.user, this.type.toLowerCase(Locale.ROOT)) || Intrinsics.areEqual(call.user, this.type));
                default:
                    app.call2.PendingCallFailure item = (app.call2.PendingCallFailure) p1;
                    // Exact user match. A null type matches only a null user.
                    return Intrinsics.areEqual(item.user, this.type);
            }
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or not, as it is instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable escapes without a throws clause. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
