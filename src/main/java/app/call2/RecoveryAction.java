/*
 * Plain enum without fields, ordered RETRY, FINISH, BLOCK.
 */
package app.call2;

/** What to do after a failed call step: retry it, finish the call, or block until the user acts. */
public enum RecoveryAction {
    RETRY,
    FINISH,
    BLOCK
}
