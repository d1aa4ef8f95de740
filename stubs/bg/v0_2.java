// Stand-in for kotlinx-coroutines' SharingStarted, written from its callers here.
package bg;

/** When a shared flow's upstream runs; a while-subscribed policy waits these times after the last subscriber leaves. */
public class v0_2 {
    public final long stopTimeoutMillis;
    public final long replayExpirationMillis;

    public v0_2(long stopTimeoutMillis, long replayExpirationMillis) {
        this.stopTimeoutMillis = stopTimeoutMillis;
        this.replayExpirationMillis = replayExpirationMillis;
    }
}
