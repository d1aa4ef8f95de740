// Stand-in for Media3 Transformer's ExportException, written from its callers here.
package app.task;

/** An export failure with its error code n (7003 is a muxing timeout that may fall back). */
public class u0_2 extends Exception {
    public final int n;

    public u0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.n = errorCode;
    }
}
