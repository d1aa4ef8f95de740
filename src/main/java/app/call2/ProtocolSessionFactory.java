/*
 * Builds a ReceiveConfig from the NativeCall handle and maxAge, wrapping an ExchangeReceiver and a
 * CallCompleteTask together with the retry and sync flags.
 */
package app.call2;

public final class ProtocolSessionFactory implements of.a_2 {
    public final NativeCall store;
    public final long maxAge;
    public final boolean allowRetry;
    public final boolean allowSync;

    public ProtocolSessionFactory(NativeCall nativeCall, long j, boolean z, boolean z2) {
        this.store = nativeCall;
        this.maxAge = j;
        this.allowRetry = z;
        this.allowSync = z2;
    }

    @Override
    public final Object a() {
        NativeCall nativeCall = this.store;
        long j = nativeCall.handle;
        long j2 = this.maxAge;
        // Both the handle and maxAge must be positive; a zero or negative value reports Check
        // failed and yields null.
        if (j <= 0 || j2 <= 0) {
            vc.a_2.e("Check failed.");
            return null;
        }
        return new ReceiveConfig(new ExchangeReceiver(j, j2), this.allowRetry, this.allowSync, new CallCompleteTask(1, j2, nativeCall));
    }
}
