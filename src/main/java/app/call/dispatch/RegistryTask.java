/*
 * A runnable that calls CallRegistry.refresh on every run. The kind is stored, but run does the
 * same thing for every value.
 */
package app.call.dispatch;

import app.call2.CallRegistry;

/** Kind 14 brings the call registry up to date on the main thread after a call step ended. */
public final class RegistryTask implements Runnable {
    public final int kind;

    public RegistryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        CallRegistry.refresh();
    }
}
