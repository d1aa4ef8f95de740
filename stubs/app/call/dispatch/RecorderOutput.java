// Stand-in for CameraX's recorder audio output, written from its callers here.
package app.call.dispatch;

/** Where a recorder's encoded audio goes; callers here only hold it. */
public interface RecorderOutput {
}
