/*
 * Observer whose change callback invokes "changed" with no arguments on the calendar's method
 * channel; kind is only stored.
 */
package app.observer;

import android.os.Handler;

import app.calendar.DeviceCalendar;
import io.flutter.plugin.common.MethodChannel;

/** Kind 1 watches the device calendars and tells the Dart side "changed" on each change. */
public class ChangeObserver extends observers.MediaObserver {
    public final int kind;

    public ChangeObserver(DeviceCalendar calendar, Handler handler, int kind) {
        super(handler, () -> ((MethodChannel) calendar.channel).invokeMethod("changed", null));
        this.kind = kind;
    }
}
