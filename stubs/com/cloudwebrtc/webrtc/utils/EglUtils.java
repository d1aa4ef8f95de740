// Stand-in for flutter-webrtc's EglUtils: the process-wide root EGL base whose context renderers and codecs share.
package com.cloudwebrtc.webrtc.utils;

import org.webrtc.EglBase;

public final class EglUtils {
    private static EglBase rootEglBase;

    private EglUtils() {
    }

    /** Made on first use; made again after it was released. */
    public static synchronized EglBase getRootEglBase() {
        if (rootEglBase == null || rootEglBase.isReleased()) {
            rootEglBase = EglBase.create();
        }
        return rootEglBase;
    }

    public static EglBase.Context getRootEglBaseContext() {
        return getRootEglBase().getEglBaseContext();
    }
}
