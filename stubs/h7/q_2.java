// Stand-in for WorkManager's WorkForegroundUpdater, written from its callers here.
package h7;

/** Moves running work into the foreground. */
public class q_2 {
    /** The task executor that runs the move. */
    public final g7.i a;
    /** The processor holding the running workers. */
    public final y6.e_2 b;
    /** Looks up work specs by id. */
    public final Specs c;

    public q_2(Specs specs, y6.e_2 processor, g7.i taskExecutor) {
        this.c = specs;
        this.b = processor;
        this.a = taskExecutor;
    }

    /** Work spec look-up by id. */
    public interface Specs {
        g7.q_2 j(String id);
    }
}
