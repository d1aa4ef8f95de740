// Stand-in for WorkManager's Logger as the progress updater names it; one class with x6.j_2.
package workdata;

public class Tracer extends x6.j_2 {
    private static volatile Tracer shared;

    public Tracer(int level) {
        super(level);
    }

    /** The shared logger, made on first use at the level of x6.j_2's. */
    public static Tracer get() {
        if (shared == null) {
            synchronized (Tracer.class) {
                if (shared == null) {
                    shared = new Tracer(x6.j_2.b().level);
                }
            }
        }
        return shared;
    }
}
