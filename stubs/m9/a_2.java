// Stand-in for Google datatransport's EventStoreConfig, written from its callers here.
package m9;

public final class a_2 {
    /** The most events loaded in one batch. */
    public final int b;

    public a_2(int loadBatchSize) {
        this.b = loadBatchSize;
    }
}
