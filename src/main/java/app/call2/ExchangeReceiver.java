/*
 * Adapts a native receiveExchange call on a call handle and an exchange handle to Function0.
 * Status 0 returns Unit, and any other status is thrown as a CallStatusException carrying that
 * code.
 */
package app.call2;

import io.polymorph.polymorph.callsv2.CallV2Jni;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExchangeReceiver implements Function0 {
    public final long callHandle;
    public final long exchangeHandle;

    public ExchangeReceiver(final long callHandle, final long exchangeHandle) {
        this.callHandle = callHandle;
        this.exchangeHandle = exchangeHandle;
    }

    @Override
    public final Object invoke() {
        try {
            final int receiveExchange = CallV2Jni.receiveExchange(this.callHandle, this.exchangeHandle);
            if (receiveExchange == 0) {
                return Unit.INSTANCE;
            }
            throw new CallStatusException(receiveExchange, 0);
        } catch (Throwable t) {
            // Everything caught, including the status exception just thrown, is rethrown unchanged
            // rather than wrapped.
            throw rethrowUnchecked(t);
        }
    }

    // Lets a checked exception pass through invoke(), which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
