// Stand-in for Media3's analytics listener event (a lambda picked by kind), written from its callers here.
package report;

/** The event of an analytics report; kind names which listener call it makes. */
public final class ReportTask {
    public final int kind;

    public ReportTask(int kind) {
        this.kind = kind;
    }
}
