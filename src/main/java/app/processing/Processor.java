/*
 * Holds a fixed reference to the request whose results it receives.
 */
package app.processing;

/** Receives the results of one capture request. */
public class Processor {
    public final ProcessingRequest request;

    public Processor(ProcessingRequest request) {
        this.request = request;
    }
}
