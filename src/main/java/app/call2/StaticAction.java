package app.call2;

/**
 * An action that needs no call, chosen by kind. Kind 2 is the route scheduler's dispose hook: it
 * counts the disposals, which the call-audio diagnostics read.
 */
public final class StaticAction implements Runnable {
    public static int disposals;
    public final int kind;

    public StaticAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            synchronized (StaticAction.class) {
                disposals++;
            }
        }
    }
}
