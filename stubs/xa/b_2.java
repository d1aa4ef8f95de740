// Stand-in for a cloud-messaging session with a send step, written from its callers here.
package xa;

/** Session whose m() runs its queued step. */
public class b_2 {
    public final Runnable step;
    public int sent;

    public b_2(Runnable step) {
        this.step = step;
    }

    public void m() {
        sent++;
        if (step != null) {
            step.run();
        }
    }
}
