// Stand-in for Google Datatransport's TransportBackend, written from its callers here.
package g9;

/** A backend that events are sent to. */
public interface e_2 {
}
