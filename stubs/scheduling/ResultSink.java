// Stand-in for a telemetry span that is ended with a status, written from its callers here.
package scheduling;

/** Records the status a span ends with; 0 is success, -1 failure. */
public class ResultSink {
    public Integer status;

    public void report(int status) {
        this.status = status;
    }
}
