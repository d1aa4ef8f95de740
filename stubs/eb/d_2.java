// Stand-in for Google Datatransport's TransportScheduleCallback, written from its callers here.
package eb;

/** Told when an event could not be scheduled. */
public interface d_2 {
    void a(Exception error);
}
