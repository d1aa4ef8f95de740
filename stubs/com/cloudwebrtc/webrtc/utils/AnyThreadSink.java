// Stand-in for flutter-webrtc's AnyThreadSink: an event sink that may be fed from any thread and delivers on the main thread.
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.EventChannel;

public final class AnyThreadSink implements EventChannel.EventSink {
    private final EventChannel.EventSink eventSink;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadSink(EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;
    }

    private void post(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /** Main-thread half of error. */
    public static void a(AnyThreadSink self, String code, String message, Object details) {
        self.eventSink.error(code, message, details);
    }

    /** Main-thread half of success. */
    public static void b(AnyThreadSink self, Object event) {
        self.eventSink.success(event);
    }

    @Override
    public void success(Object event) {
        post(() -> b(this, event));
    }

    @Override
    public void error(String code, String message, Object details) {
        post(() -> a(this, code, message, details));
    }

    @Override
    public void endOfStream() {
        post(eventSink::endOfStream);
    }
}
