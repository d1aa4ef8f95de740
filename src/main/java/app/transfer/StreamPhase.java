/*
 * Four constants in declared order, with ordinal 0 for connect through 3 for response.
 */
package app.transfer;

public enum StreamPhase {
    connect,
    body,
    close_body,
    response
}
