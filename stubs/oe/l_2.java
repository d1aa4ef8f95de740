// Stand-in for an event of the camera plugin handed to a receiver, written from its callers here.
package oe;

/** An event; the receiver reads it. */
public interface l_2 {
}
