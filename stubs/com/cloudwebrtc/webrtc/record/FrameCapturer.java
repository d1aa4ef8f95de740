// Stand-in for flutter-webrtc's frame capturer, written from its callers here.
package com.cloudwebrtc.webrtc.record;

/** Captures one video frame to a file; a() runs the capture the capturer posted. */
public abstract class FrameCapturer {
    public abstract void capture();

    public static void a(FrameCapturer capturer) {
        capturer.capture();
    }
}
