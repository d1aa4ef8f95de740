/*
 * Delivers a map payload to PushNotifier.notificationSink by calling success. When no sink is set,
 * mode 0 drops the payload and any other mode stores it in PushNotifier.cachedLaunchPayload
 * instead.
 */
package app.transfer;

import java.util.Map;

import events.EventSink;

public final class ResultDispatcher implements Runnable {

    public final int mode;
    public final Object payload;

    public ResultDispatcher(Map map, int mode) {
        this.mode = mode;
        this.payload = map;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                EventSink eventSink = PushNotifier.notificationSink;
                if (eventSink != null) {
                    eventSink.success(this.payload);
                    break;
                }
                break;
            default:
                EventSink eventSink2 = PushNotifier.notificationSink;
                Object obj = this.payload;
                if (eventSink2 != null) {
                    eventSink2.success(obj);
                    break;
                } else {
                    // Overwrites any earlier cached payload, so only the latest undelivered one is
                    // kept.
                    PushNotifier.cachedLaunchPayload = obj;
                    break;
                }
        }
    }
}
