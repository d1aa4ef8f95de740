/*
 * Answers Unit for every reply, null included, and has no side effects, whatever its kind.
 */
package app.async;

import callbacks.UnaryFunction;

/** The reply callback used when the caller wants none: the reply is dropped. */
public final class NoopReplyHandler implements UnaryFunction {
    public final int kind;

    public NoopReplyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object reply) {
        return kotlin.Unit.INSTANCE;
    }
}
