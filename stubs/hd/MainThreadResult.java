// Stand-in for a Flutter plugin's main-thread method result, written from its callers here.
package hd;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.MethodChannel;
import media.effect.DispatchRunnable;

/** Replies to the wrapped result on the main thread, whatever thread answers. */
public final class MainThreadResult implements MethodChannel.Result {
    public final MethodChannel.Result result;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        handler.post(new DispatchRunnable(this, 9, value));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        handler.post(() -> result.error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        handler.post(result::notImplemented);
    }
}
