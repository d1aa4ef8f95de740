/*
 * Named stages of an upload, where each constant's name is its only data.
 */
package app.transfer;

public enum UploadPhase {
    reconcile,
    part,
    complete,
    abort
}
