/*
 * Runnable that ends call-foreground state, with its step chosen by kind.
 */
package app.transfer;

import io.polymorph.polymorph.AndroidCallForegroundService;

import java.util.LinkedHashMap;

import bridge.Logger2;

public final class ServiceStopTask implements Runnable {
    public final int kind;
    public final Logger2 sink;

    public ServiceStopTask(Logger2 sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Logger2 sink = this.sink;
        switch (kind) {
            case 0:
                // Kind 0 only reposts a kind-1 copy to the main thread.
                MainThreadHandler.mainHandler.post(new ServiceStopTask(sink, 1));
                return;
            case 1:
                LinkedHashMap activeCalls = AndroidCallForegroundService.activeCalls;
                // Foreground is cleared before the sink is told; a RuntimeException from send is
                // swallowed, so it cannot escape the posted task.
                ReminderUploadHelpers.updateCallForeground(false);
                try {
                    sink.send("stopped", null, null);
                } catch (RuntimeException ignored) {
                }
                return;
            default:
                // Any other kind sends "failure_available" without an exception guard.
                sink.send("failure_available", null, null);
                return;
        }
    }
}
