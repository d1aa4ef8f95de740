/*
 * Serves both k0.g methods by launching a CaptureFutureTask in the controller's scope and
 * returning a p1.l_2 future tied to a fresh p1.i completer. The two methods differ only in the
 * completer's initial tag class and the task's last argument, which is 1 for a and 0 for b.
 */
package app.support.permission;

public final class CaptureProvider implements k0.g {
    public final int index;
    public final int type;
    public final CallManager controller;

    public CaptureProvider(CallManager callManager, int index, int type) {
        this.controller = callManager;
        this.index = index;
        this.type = type;
    }

    @Override
    public final db.v_2 a() {
        CallManager controller = this.controller;
        dg.c_2 scope = controller.scopeProvider.a;
        int index = this.index;
        int type = this.type;
        p1.i completer = new p1.i();
        completer.c = new p1.o();
        // The future and completer reference each other before the task starts, so the task
        // receives a completer whose b already holds the returned future.
        p1.l_2 future = new p1.l_2(completer);
        completer.b = future;
        completer.a = CameraHelpers.class;
        try {
            // The started coroutine completes the future and becomes the completer's tag
            completer.a = yf.a0_2.u(scope, null, null, new CaptureFutureTask(completer, null, controller, index, type, 1), 3);
            return future;
        } catch (Exception e) {
            future.b(e);
            return future;
        }
    }

    @Override
    public final db.v_2 b() {
        CallManager controller = this.controller;
        dg.c_2 scope = controller.scopeProvider.a;
        int index = this.index;
        int type = this.type;
        p1.i completer = new p1.i();
        completer.c = new p1.o();
        p1.l_2 future = new p1.l_2(completer);
        completer.b = future;
        completer.a = CaptureFutureResolver.class;
        try {
            completer.a = yf.a0_2.u(scope, null, null, new CaptureFutureTask(completer, null, controller, index, type, 0), 3);
            return future;
        } catch (Exception e) {
            future.b(e);
            return future;
        }
    }
}
