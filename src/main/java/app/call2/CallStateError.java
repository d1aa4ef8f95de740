/*
 * An IllegalStateException subtype with no added fields, so callers can catch it on its own.
 */
package app.call2;

public final class CallStateError extends IllegalStateException {}
