/*
 * A Runnable that passes its stored CallResultReply to the CaptureListener's handle method when
 * run. Both kind branches make the same call, so kind does not change what happens.
 */
package f0;

public final class SessionStarter implements Runnable {
    public final CallResultReply argument;
    public final int kind;
    public final CaptureListener target;

    public SessionStarter(CaptureListener captureListener, CallResultReply callResultReply, int kind) {
        this.kind = kind;
        this.target = captureListener;
        this.argument = callResultReply;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.handle(this.argument);
                return;
            default:
                this.target.handle(this.argument);
                return;
        }
    }
}
