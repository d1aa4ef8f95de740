/*
 * Creates a main-looper handler and a single-thread executor with each instance, so queries run
 * one at a time off the main thread. accessStatus combines the live permission check with a saved
 * asked flag. query returns at once and answers later through the handler.
 */
package app.calendar;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/** Serves polymorph/calendar_event: read access to the device calendars, their queries and watching. */
public class DeviceCalendar {
    public final Object activity;
    public final Object channel;
    public Object observer;
    public Object permissionResult;
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Object executor = Executors.newSingleThreadExecutor();

    public DeviceCalendar(Activity activity, Object channel) {
        this.activity = activity;
        this.channel = channel;
    }

    /** granted; denied_forever once asked and Android no longer shows the prompt; else denied. */
    public String accessStatus() {
        Activity host = (Activity) activity;
        String permission = "android.permission.READ_CALENDAR";
        if (host.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return "granted";
        }
        // The flag defaults to false, so a permission that was never asked for always reports
        // denied, never denied_forever.
        boolean asked = host.getSharedPreferences("polymorph_device_calendar", 0).getBoolean("asked_read_calendar", false);
        return asked && !host.shouldShowRequestPermissionRationale(permission) ? "denied_forever" : "denied";
    }

    /** Runs the query on the worker and answers its rows, or its failure, on the main thread. */
    public void query(ie.k_2 result, Function0<?> task) {
        ((ExecutorService) executor).execute(() -> {
            try {
                Object rows = task.invoke();
                ((Handler) handler).post(() -> result.success(rows));
            } catch (RuntimeException e) {
                ((Handler) handler).post(() -> result.error("calendar_query_failed", e.getMessage(), null));
            }
        });
    }
}
