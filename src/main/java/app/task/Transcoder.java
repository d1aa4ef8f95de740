/*
 * Starts a transcode by passing an edited item and an output path to its base class, and adapts
 * listeners for the builder. asListener lets a LatchedResult act as a listener: completion or
 * failure is stored as a small status map, and the latch is counted down so a waiting thread can
 * continue.
 */
package app.task;

import app.transfer.LatchedResult;
import java.util.LinkedHashMap;
import java.util.Map;

/** Transcodes (mirrors) one media item to an output path, telling the builder's listeners when done. */
public class Transcoder extends b6.t1_2 {
    public Transcoder(TranscoderBuilder builder) {
        super(builder);
    }

    public void start(EditedMedia media, String outputPath) {
        h(media, outputPath);
    }

    /** The listener itself, or for a LatchedResult one that stores "mirrored" or the failure and releases its latch. */
    static b6.t1_2.Listener asListener(Object listener) {
        // An object that is neither a Listener nor a LatchedResult fails this cast with
        // ClassCastException.
        if (listener instanceof b6.t1_2.Listener) return (b6.t1_2.Listener) listener;
        final LatchedResult latched = (LatchedResult) listener;
        return new b6.t1_2.Listener() {
            @Override
            public void onCompleted(Object item, String outputPath) {
                // The stored map is immutable, and it is set before countDown so a waiter released
                // by the latch finds it in place.
                latched.result.set(java.util.Collections.singletonMap("status", "mirrored"));
                latched.latch.countDown();
            }

            @Override
            public void onError(Object item, String outputPath, Exception error) {
                // LinkedHashMap keeps status ahead of message when the map is iterated.
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("status", "failed");
                // An error without a message falls back to its class name; for example, an
                // IllegalStateException without one gives "IllegalStateException".
                result.put("message", error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage());
                latched.result.set(result);
                latched.latch.countDown();
            }
        };
    }
}
