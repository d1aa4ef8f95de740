/*
 * Receives a caller's loaded image together with the presentation it was requested for.
 */
package app.transfer;

import android.graphics.Bitmap;

/** Takes a caller image once it is loaded for the call it was requested for. */
public interface CallAudioController {
    void onImageLoaded(app.call2.CallerPresentation caller, Bitmap image);
}
