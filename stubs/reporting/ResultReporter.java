// Stand-in for a reporter of numeric operation results, written from its callers here.
package reporting;

/** Receives result codes: 0 for success, negative for failure. */
public interface ResultReporter {
    void report(int code);
}
