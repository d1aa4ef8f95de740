/*
 * Callback interface whose one method receives each upload plan.
 */
package app.transfer;

/** Told of each upload request before it is validated. */
public interface UploadTracker {
    void track(CloudUploadPlan request);
}
