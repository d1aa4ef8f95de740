// Stand-in for WorkManager's Data.Builder as workDataOf calls it, written from its callers here.
package x6;

public class x_2 {
    private final work.DataBuilder builder = new work.DataBuilder();

    /** Adds one entry: the value comes first, then its key. */
    public x_2 b(Object value, String key) {
        builder.put(value, key);
        return this;
    }

    public h_2 a() {
        return new h_2(builder.build().values);
    }
}
