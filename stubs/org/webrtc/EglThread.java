// Stand-in for WebRTC's EglThread, of which only the release check is used here.
package org.webrtc;

public class EglThread {
    /** Says whether the thread may be released now. */
    public interface ReleaseMonitor {
        boolean onRelease(EglThread eglThread);
    }

    /** The monitor used when none is given: release at once. */
    public static boolean b(EglThread eglThread) {
        return true;
    }
}
