// Stand-in for a bundled helper that sets the API 31 picture-in-picture options on a params builder.
package org.webrtc;

import android.app.PictureInPictureParams;

public final class l_2 {
    private l_2() {}

    /** Video keeps its frame while the window resizes, so seamless resizing is turned off. */
    public static void n(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(false);
    }

    public static void o(PictureInPictureParams.Builder builder, boolean autoEnter) {
        builder.setAutoEnterEnabled(autoEnter);
    }
}
