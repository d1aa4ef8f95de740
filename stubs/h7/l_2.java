// Stand-in for WorkManager's StopWorkRunnable, written from its callers here.
package h7;

/** Stops the work of token on processor with the stop reason. */
public class l_2 implements Runnable {
    public final y6.e_2 processor;
    public final y6.j_2 token;
    public final boolean stopInForeground;
    public final int reason;

    public l_2(y6.e_2 processor, y6.j_2 token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        processor.stopWork(token, stopInForeground, reason);
    }
}
