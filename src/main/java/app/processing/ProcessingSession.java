/*
 * An ArrayList, so the list is not synchronized on its own.
 */
package app.processing;

import java.util.ArrayList;
import java.util.List;

/** The capture requests still in flight. */
public class ProcessingSession {
    public final List<ProcessingRequest> requests = new ArrayList<>();
}
