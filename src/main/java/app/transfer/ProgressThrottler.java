/*
 * Receives byte counts as a pair of Longs (received, total) and publishes them as progress data on
 * a BackgroundFileTransferWorker, with a throttle. Both modes run the same code. Each call first
 * runs checkTransferActive. When the tag is non-empty and the update passes the throttle, it
 * stores the counts in the caller's holders and publishes them asynchronously.
 */
package app.transfer;

import java.util.concurrent.ExecutorService;

import callbacks.BinaryFunction;
import core.Pair2;
import kotlin.Unit;
import io.polymorph.polymorph.BackgroundFileTransferWorker;
import runtime.LongHolder;
import work.DataBuilder;

public final class ProgressThrottler implements BinaryFunction {

    public final int mode;
    public final BackgroundFileTransferWorker worker;
    public final String tag;
    /**
     * The holders come from the caller, so the throttle state survives between calls and is shared
     * with any other user of the same holders.
     */
    public final LongHolder lastSentBytes;
    public final LongHolder lastSentTime;

    public ProgressThrottler(BackgroundFileTransferWorker backgroundFileTransferWorker, String str, LongHolder lastSentBytes, LongHolder lastSentTime, int mode) {
        this.mode = mode;
        this.worker = backgroundFileTransferWorker;
        this.tag = str;
        this.lastSentBytes = lastSentBytes;
        this.lastSentTime = lastSentTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        LongHolder lastSentTime = this.lastSentTime;
        LongHolder lastSentBytes = this.lastSentBytes;
        String str = this.tag;
        BackgroundFileTransferWorker backgroundFileTransferWorker = this.worker;
        switch (mode) {
            case 0: {
                long received = ((Long) obj).longValue();
                long total = ((Long) obj2).longValue();
                backgroundFileTransferWorker.checkTransferActive();
                // An empty tag turns reporting off, but checkTransferActive has already run.
                if (str.length() != 0) {
                    long now = System.currentTimeMillis();
                    // Skip updates smaller than 256 KiB that arrive within 250 ms, except the final one.
                    if (received != 0 && (total <= 0 || received < total)) {
                        // For example, with 1,000,000 bytes last sent at t=0, an update of
                        // 1,200,000 at 100 ms is dropped, because 200,000 < 262,144 and 100 < 250.
                        // An update of 1,300,000 at 100 ms, or 1,200,000 at 300 ms, is sent. Zero
                        // received is always sent. A total of zero or less is never treated as
                        // final.
                        if (received - lastSentBytes.value < 262144 && now - lastSentTime.value < 250) {
                            return unit;
                        }
                    }
                    // The holders change only when an update is actually published, so dropped
                    // updates never move the baseline.
                    lastSentBytes.value = received;
                    lastSentTime.value = now;
                    ExecutorService executorService = FileTransfer.executor;
                    // The raw boxed Longs are stored under progressReceived and progressTotal.
                    // DataBuilder.put takes the value first and the key second.
                    Pair2[] pairs = {new Pair2("progressReceived", obj), new Pair2("progressTotal", obj2)};
                    DataBuilder builder = new DataBuilder();
                    for (int i = 0; i < 2; i++) {
                        Pair2 pair = pairs[i];
                        builder.put(pair.second, (String) pair.first);
                    }
                    // Returns without waiting for the progress to be stored.
                    backgroundFileTransferWorker.setProgressAsync(builder.build());
                }
                return unit;
            }
            // Same as mode 0, for any mode value other than 0.
            default: {
                long received2 = ((Long) obj).longValue();
                long total2 = ((Long) obj2).longValue();
                backgroundFileTransferWorker.checkTransferActive();
                if (str.length() != 0) {
                    long now2 = System.currentTimeMillis();
                    if (received2 != 0 && (total2 <= 0 || received2 < total2)) {
                        if (received2 - lastSentBytes.value < 262144 && now2 - lastSentTime.value < 250) {
                            return unit;
                        }
                    }
                    lastSentBytes.value = received2;
                    lastSentTime.value = now2;
                    ExecutorService executorService2 = FileTransfer.executor;
                    Pair2[] pairs2 = {new Pair2("progressReceived", obj), new Pair2("progressTotal", obj2)};
                    DataBuilder builder2 = new DataBuilder();
                    for (int i = 0; i < 2; i++) {
                        Pair2 pair = pairs2[i];
                        builder2.put(pair.second, (String) pair.first);
                    }
                    backgroundFileTransferWorker.setProgressAsync(builder2.build());
                }
                return unit;
            }
        }
    }
}
