// Stand-in for WorkManager's Data builder as called from workDataOf; one class with work.DataBuilder, written from its callers here.
package work;

public final class WorkDataBuilder {
    private final DataBuilder builder = new DataBuilder();

    /** Adds one entry: the value comes first, then its key. */
    public WorkDataBuilder put(Object value, String key) {
        builder.put(value, key);
        return this;
    }

    public WorkData build() {
        return new WorkData(builder.build().values);
    }
}
