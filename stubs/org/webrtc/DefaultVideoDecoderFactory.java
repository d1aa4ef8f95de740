// Stand-in for WebRTC's default video decoder factory; decoding needs the native engine, so it only keeps the shared EGL context.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
