/*
 * An immutable set of options for one receive: the ExchangeReceiver that performs it, the blocking
 * and retry flags, and a completion callback. TransportSupplier hands it on to
 * TerminalResultSupplier.
 */
package app.call2;

import kotlin.jvm.functions.Function0;

public final class ReceiveConfig {
    public final ExchangeReceiver exchangeReceiver;
    public final boolean blocking;
    public final boolean allowRetry;
    public final Function0 onComplete;

    public ReceiveConfig(
            final ExchangeReceiver exchangeReceiver,
            final boolean blocking,
            final boolean allowRetry,
            final Function0 onComplete) {
        this.exchangeReceiver = exchangeReceiver;
        this.blocking = blocking;
        this.allowRetry = allowRetry;
        this.onComplete = onComplete;
    }
}
