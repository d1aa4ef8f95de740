/*
 * Four reconnect modes; the enum carries no fields or behaviour.
 */
package app.call2;

public enum ReconnectMode {
    COLD,
    CURRENT,
    RETRY,
    STALE
}
