// Stand-in for flutter-webrtc's AnyThreadResult: a method-channel result that may be answered from any thread and replies on the main thread.
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.MethodChannel;

public final class AnyThreadResult implements MethodChannel.Result {
    private final MethodChannel.Result result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    private void post(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /** Main-thread half of success. */
    public static void a(AnyThreadResult self, Object value) {
        self.result.success(value);
    }

    /** Main-thread half of error. */
    public static void b(AnyThreadResult self, String code, String message, Object details) {
        self.result.error(code, message, details);
    }

    @Override
    public void success(Object value) {
        post(() -> a(this, value));
    }

    @Override
    public void error(String code, String message, Object details) {
        post(() -> b(this, code, message, details));
    }

    @Override
    public void notImplemented() {
        post(result::notImplemented);
    }
}
