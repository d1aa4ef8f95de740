// Stand-in for AndroidX core's typeface failure report, written from its callers here.
package a2;

/** Tells callback the request failed for reason. */
public class a_2 implements Runnable {
    public final oe.j_2 callback;
    public final int reason;

    public a_2(oe.j_2 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
