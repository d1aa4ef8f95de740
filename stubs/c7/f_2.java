// Stand-in for WorkManager's network-state listener of its constraint flow, written from its callers here.
package c7;

/** Takes a constraints state: stops the "not met" timeout job and sends the state into the producer scope. */
public class f_2 {
    public final yf.l1_2 job;
    public final ag.x_2 scope;

    public f_2(yf.l1_2 job, int kind, ag.x_2 scope) {
        this.job = job;
        this.scope = scope;
    }

    public void c(Object state) {
        job.a().cancel(null);
        scope.l(state);
    }
}
