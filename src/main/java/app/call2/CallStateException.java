/*
 * Declares a final IllegalStateException subtype in this package that adds no members.
 */
package app.call2;

public final class CallStateException extends IllegalStateException {
}
