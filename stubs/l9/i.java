// Stand-in for Google datatransport's Uploader, written from its callers here.
package l9;

/** Uploads stored events: c is the event store, i the store of client health metrics. */
public class i {
    public final m9.e_2 c;
    public final m9.e_2 i;

    public i(m9.e_2 eventStore, m9.e_2 metricsStore) {
        this.c = eventStore;
        this.i = metricsStore;
    }
}
