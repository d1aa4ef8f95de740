// Stand-in for WorkManager's WorkGenerationalId, written from its callers here.
package g7;

/** A work spec id a with its generation b. */
public class j_2 {
    public final String a;
    public final int b;

    public j_2(String workSpecId, int generation) {
        this.a = workSpecId;
        this.b = generation;
    }
}
