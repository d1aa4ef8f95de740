/*
 * Marker subtype of IllegalStateException with no added state or behavior.
 */
package app.call2;

public final class CallStateException2 extends IllegalStateException {

}
