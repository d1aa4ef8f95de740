/*
 * A main-thread runnable that clamps CallRegistry's shared pending account counter at zero.
 */
package app.call.dispatch;

import app.call2.CallRegistry;

/**
 * Main-thread cleanup posted after an account result is applied (kind 13): the pending account
 * operation count, lowered both by the apply and by finishAccountWork, is kept from going below zero.
 */
public final class CleanupTask implements Runnable {
    public final int kind;

    public CleanupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only a negative count is reset. For example, -1 becomes 0, while 0 and 2 are left as
        // they are.
        if (CallRegistry.pendingAccountOps < 0) {
            CallRegistry.pendingAccountOps = 0;
        }
    }
}
