// Stand-in for Google Datatransport's CCT backend, written from its callers here; it sends nothing.
package d9;

/** A backend; {@link #a} decorates an event before it is stored (here the event is kept as it is). */
public class b_2 implements g9.e_2 {
    public f9.h_2 a(f9.h_2 event) {
        // The CCT backend instead adds device and network details to the event here.
        return event;
    }
}
