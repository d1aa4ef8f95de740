package app.call2;

import callbacks.UnaryFunction;
import kotlin.Unit;
import async.ResultCallback;

/**
 * Variant 0 passes the value on as a RetryOutcome. Any other variant treats it as a Throwable and
 * completes the callback with Unit, so the callback still resolves on failure.
 */
public final class ResultHandler implements UnaryFunction {
    public final int variant;
    public final ResultCallback callback;

    public ResultHandler(int i, ResultCallback resultCallback) {
        this.variant = i;
        this.callback = resultCallback;
    }

    @Override // callbacks.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.callback.complete((RetryOutcome) obj);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                this.callback.complete(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
