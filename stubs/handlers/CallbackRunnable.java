// Stand-in for a bundled reply task: answers a method call with success and no value.
package handlers;

import io.flutter.plugin.common.MethodChannel;

public final class CallbackRunnable implements Runnable {
    public final MethodChannel.Result callback;
    public final int kind;

    public CallbackRunnable(MethodChannel.Result callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.success(null);
    }
}
