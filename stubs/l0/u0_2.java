// Stand-in for a background state update task of a merged lambda class, written from its callers here.
package l0;

import java.util.function.UnaryOperator;

/**
 * Runs on the background handler of {@code handler}: applies {@code update} to the state, then hands
 * the new state to the foreground once no other update is pending.
 */
public class u0_2 implements Runnable {
    public final k.b_2 handler;
    public final int kind;
    public final UnaryOperator<Object> update;

    public u0_2(k.b_2 handler, int kind, UnaryOperator<Object> update) {
        this.handler = handler;
        this.kind = kind;
        this.update = update;
    }

    @Override
    public void run() {
        Object newState = update.apply(handler.e);
        handler.c.a.post(() -> {
            handler.a--;
            if (handler.a == 0) {
                handler.m(newState);
            }
        });
    }
}
