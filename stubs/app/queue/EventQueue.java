// Stand-in for a queue that publishes events once their time is due, written from its callers here.
package app.queue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventQueue {
    public final List<QueueItem> items = new ArrayList<>();
    /** Events at or after this time are published at once; -9223372036854775807L publishes every event. */
    public long deadline = -9223372036854775807L;
    public final Consumer<QueueItem> output;

    public EventQueue(Consumer<QueueItem> output) {
        this.output = output;
    }

    public void publish(QueueItem item) {
        output.accept(item);
    }
}
