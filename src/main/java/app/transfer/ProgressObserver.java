/*
 * Observes EventData updates. While a progress tag is set, each update with a non-negative
 * received count is posted to the main handler as an upload or download progress event. An update
 * with terminal flags is stored in resultHolder and then doneLatch is released, so a thread
 * waiting on the latch can read it.
 */
package app.transfer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import androidx.lifecycle.Observer;
import pf.LeaseHolder;
import s7.HashBuilder;
import wf.StringsKt;
import x6.Counters;
import x6.EventData;

public final class ProgressObserver implements Observer {

    public final String progressTag;

    public final String direction;

    public final LeaseHolder resultHolder;

    public final CountDownLatch doneLatch;

    public ProgressObserver(String progressTag, String direction, LeaseHolder resultHolder, CountDownLatch doneLatch) {
        this.progressTag = progressTag;
        this.direction = direction;
        this.resultHolder = resultHolder;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void onChanged(Object o) {

        EventData data = (EventData) o;
        if (data != null) {

            Counters counters = data.counters;

            // An empty tag turns off progress reports, but terminal handling below still runs.
            if (this.progressTag.length() > 0) {

                long received = counters.get("progressReceived");
                long total = counters.get("progressTotal");

                if (received >= 0) {

                    final ExecutorService executor = FileTransfer.executor;
                    final String eventName = direction.equals("upload") ? "uploadProgress" : "downloadProgress";
                    final String chatId = StringsKt.trim(this.progressTag).toString();

                    // A whitespace-only tag passes the length check above but is dropped after
                    // trimming.
                    if (chatId.length() != 0) {
                        FileTransfer.mainHandler.post(new ProgressReporter(eventName, chatId, received, total, 0));
                    }
                }
            }
        }

        // The value is stored before countDown, so the waiting thread finds it when the latch
        // opens.
        if (data != null && HashBuilder.isTerminal(data.flags)) {
            resultHolder.value = data;
            doneLatch.countDown();
        }
    }
}
