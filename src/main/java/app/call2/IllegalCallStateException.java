/*
 * IllegalStateException subtype that adds no fields or constructors, so it carries no message.
 */
package app.call2;

public final class IllegalCallStateException extends IllegalStateException {
}
