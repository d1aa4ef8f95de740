/*
 * A no-argument callback on a media controller. Kind 0 returns the controller's ended value, and
 * any other kind queues poll task 4 on the controller's executor and returns Unit.
 */
package app.call2;

import callbacks.ValueSupplier;
import kotlin.Unit;
import tasks.PollTask;

public final /* synthetic */ class ServiceTask implements ValueSupplier {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CallMediaController controller;

    public /* synthetic */ ServiceTask(CallMediaController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.controller.ended;
            default:
                CallMediaController controller = this.controller;
                // The task only queues the poll, so invoke returns before the poll itself runs.
                controller.executor.execute(new PollTask(controller, 4));
                return Unit.INSTANCE;
        }
    }
}
