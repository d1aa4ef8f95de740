/*
 * Runnable that passes a captured payload to result.c when executed, so work done elsewhere can be
 * posted to the UI thread.
 */
package app.transfer;

/** Hands payload to the result function on the thread that runs it (the UI thread). */
public final class UiTask implements Runnable {
    public final of.l_2 result;
    public final Object payload;
    public final int kind;

    public UiTask(of.l_2 result, Object payload, int kind) {
        this.result = result;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.c(payload);
    }
}
