// Stand-in for the camera plugin's pending-event state, written from its callers here.
package oe;

/** Whether an event is still pending delivery (a). */
public class n_2 {
    public boolean a;
}
