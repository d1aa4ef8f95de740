// Stand-in for AndroidX credentials' controller lambda that reports a failure to the request's callback, written from its callers here.
package o2;

public final class a_2 implements Runnable {
    public final c_2 controller;
    public final Throwable error;
    public final int kind;

    public a_2(c_2 controller, Throwable error, int kind) {
        this.controller = controller;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
