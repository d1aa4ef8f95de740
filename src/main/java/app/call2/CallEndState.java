/*
 * Plain mutable flags and a counter that start at false and zero.
 */
package app.call2;

/** End bookkeeping of a call: whether it ended, whether it is still active, and how often it ended. */
public final class CallEndState {
    public boolean ended;
    public boolean active;
    public long endCount;
}
