// Stand-in for a bundled reply task: hands whether the work succeeded to its reply function.
package blanking;

public final class InAppBlankingTask implements Runnable {
    public final of.l_2 reply;
    public final boolean ok;
    public final int kind;

    public InAppBlankingTask(of.l_2 reply, boolean ok, int kind) {
        this.reply = reply;
        this.ok = ok;
        this.kind = kind;
    }

    @Override
    public void run() {
        reply.c(ok);
    }
}
