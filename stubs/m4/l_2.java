// Stand-in for a media session task with a d() step, written from its callers here.
package m4;

/** Runs its action when d() is called. */
public class l_2 {
    public final Runnable action;
    public int runs;

    public l_2(Runnable action) {
        this.action = action;
    }

    public void d() {
        runs++;
        if (action != null) {
            action.run();
        }
    }
}
