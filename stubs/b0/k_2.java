// Stand-in for WorkManager's WorkSpec helpers and AndroidX concurrent's CallbackToFutureAdapter.getFuture, written from their callers here.
package b0;

public final class k_2 {
    private k_2() {
    }

    /** The generational id of a work spec (this stand-in's specs are all generation 0). */
    public static g7.j_2 g(g7.q_2 spec) {
        return new g7.j_2(spec.a, 0);
    }

    /** A future that the resolver completes through the completer it is handed. */
    public static p1.l_2 j(Resolver resolver) {
        p1.i completer = new p1.i();
        completer.c = new p1.o();
        p1.l_2 future = new p1.l_2(completer);
        completer.b = future;
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.a(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.b(e);
        }
        return future;
    }

    /** Keeps the completer of a new future; returns a tag naming it. */
    public interface Resolver {
        Object a(p1.i completer) throws Exception;
    }
}
