/*
 * Sends a one-entry immutable event map to PushNotifier's sink; the sink is read once into a
 * local, so a reset to null between the check and the call cannot throw.
 */
package tasks;

import app.transfer.PushNotifier;
import java.util.Collections;

/** Kind 11 tells the Dart side's message listener, if any, that push message records were stored. */
public final class PushMessagesTask implements Runnable {
    public final int kind;

    public PushMessagesTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        je.h_2 sink = PushNotifier.notificationSink;
        if (sink != null) {
            sink.success(Collections.singletonMap("event", "push_messages_stored"));
        }
    }
}
