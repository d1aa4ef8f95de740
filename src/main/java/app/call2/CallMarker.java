/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package app.call2;

public interface CallMarker {
}
