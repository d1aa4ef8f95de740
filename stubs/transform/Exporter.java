// Stand-in for Media3's Transformer (its export stages), written from its callers here.
package transform;

/** Runs an export of a composition in stages; stage 0 is idle. */
public final class Exporter {
    public final ExportState state = new ExportState();
    public Object pending;
    public int stage;
    public ExportSession session;
    public SequenceSet sequenceSet;

    /** Ends the export: the run is dropped and the exporter is idle again. */
    public static void finish(Exporter exporter) {
        exporter.session = null;
        exporter.stage = 0;
    }
}
