/*
 * Four initialization modes, NONE through ONE_SHOT; the enum carries no behaviour of its own.
 */
package app.transfer;

public enum InitMode {
    NONE,
    PRIMITIVE,
    PREDEFINED,
    ONE_SHOT
}
