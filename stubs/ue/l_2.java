// Stand-in for WorkManager's StartWorkRunnable, written from its callers here.
package ue;

/** Kind 20: starts the work of token on the processor the owner (a ComponentHolder) holds. */
public class l_2 implements Runnable {
    public final Object owner;
    public final y6.j_2 token;
    public final Object extras;
    public final int kind;

    public l_2(Object owner, y6.j_2 token, Object extras, int kind) {
        this.owner = owner;
        this.token = token;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((y6.e_2) ((app.cloud.upload.ComponentHolder) owner).primary).startWork(token, extras);
    }
}
