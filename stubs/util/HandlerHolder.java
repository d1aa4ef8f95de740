// Stand-in for Media3's HandlerWrapper; one class with app.concurrent.HandlerHolder.
package util;

import android.os.Handler;

public class HandlerHolder extends app.concurrent.HandlerHolder {
    public HandlerHolder(Handler handler) {
        super(handler);
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
