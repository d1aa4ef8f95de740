// Stand-in for a task on a surface request, written from its callers here.
package core;

/** Kind 1 declines the request, run when a processor refuses it. */
public class RequestTask implements Runnable {
    public final FrameRequest request;
    public final int kind;

    public RequestTask(FrameRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.decline();
    }
}
