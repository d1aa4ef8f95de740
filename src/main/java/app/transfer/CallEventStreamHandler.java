/*
 * Connects two activity event streams to their listeners, chosen by kind: 0 is the call event
 * stream, any other value the near-state stream. onListen stores the sink where the rest of the
 * app pushes events, and onCancel sets that same slot back to null. For call events, listening
 * also drains the events queued while no listener was attached, taking them from shared
 * preferences or from CallEventBridge.pendingEvents.
 */
package app.transfer;

import android.content.Context;

import io.polymorph.polymorph.AndroidCallBackgroundService;
import io.polymorph.polymorph.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallEventStreamHandler implements je.i {
    public final int kind;
    public final MainActivity activity;

    public CallEventStreamHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(Object p0) {
        switch (this.kind) {
            case 0:
                CallEventBridge.eventSink = null;
                return;
            default:
                this.activity.nearEvents = null;
                return;
        }
    }

    @Override
    public final void onListen(Object p, je.g sink) {
        switch (this.kind) {
            case 0:
                {
                    // The sink is published before the backlog is read, so later events go
                    // straight to it.
                    je.h_2 callSink = (je.h_2) sink;
                    CallEventBridge.eventSink = callSink;
                    int flags = AndroidCallBackgroundService.DEFAULT_FLAGS;
                    Context context = this.activity.getApplicationContext();
                    List persisted = ye.r_2.n;
                    String stored = context.getSharedPreferences("polymorph_android_call_events", 0)
                            .getString("pending_events", null);
                    String raw = stored != null ? wf.g.n0(stored).toString() : null;
                    if (raw == null) {
                        raw = "";
                    }
                    // Stored text is parsed as a JSON array of objects; entries that are not
                    // objects are skipped, and each key/value pair is copied into a map.
                    if (raw.length() != 0) {
                        try {
                            JSONArray array = new JSONArray(raw);
                            builders.GrowableList events = com.bumptech.glide.d_2.j();
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.optJSONObject(i);
                                if (object != null) {
                                    ze.f_2 event = new ze.f_2();
                                    Iterator<String> keys = object.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        Object value = object.opt(key);
                                        // JSON nulls are passed on as plain nulls
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(value, JSONObject.NULL)) {
                                            value = null;
                                        }
                                        event.put(key, value);
                                    }
                                    events.add(event.b());
                                }
                            }
                            persisted = com.bumptech.glide.d_2.b(events);
                        } catch (Throwable e) {
                            String message = e.getMessage();
                            ReminderUploadHelpers.logEvent("event_queue_read_failed",
                                    new xe.e_2("error", e.getClass().getSimpleName()),
                                    new xe.e_2("message", message != null ? message : ""));
                        }
                    }
                    List pending;
                    // Persisted events take precedence; the in-memory queue is copied under its
                    // lock only when none were read from preferences.
                    if (!persisted.isEmpty()) {
                        pending = persisted;
                    } else {
                        ArrayList arrayList = CallEventBridge.pendingEvents;
                        synchronized (arrayList) {
                            pending = ye.j_2.m0(arrayList);
                        }
                    }
                    // Both stores are emptied whatever source was chosen, so the same backlog is
                    // not delivered twice.
                    ArrayList arrayList2 = CallEventBridge.pendingEvents;
                    synchronized (arrayList2) {
                        arrayList2.clear();
                    }
                    Context context2 = this.activity.getApplicationContext();
                    context2.getSharedPreferences("polymorph_android_call_events", 0).edit().remove("pending_events").apply();
                    if (!pending.isEmpty()) {
                        ReminderUploadHelpers.logEvent("event_stream_flush",
                                new xe.e_2("count", Integer.valueOf(pending.size())),
                                new xe.e_2("persisted", Boolean.valueOf(!persisted.isEmpty())));
                        // Events are handed to the sink in stored order, after a log entry records
                        // the count and whether they came from preferences.
                        for (Map map : (List<Map>) pending) {
                            callSink.success(map);
                        }
                    }
                    return;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    // The current near state is sent at once, so a new listener does not wait for
                    // the next change.
                    activity.nearEvents = (je.h_2) sink;
                    activity.sendNearState();
                    return;
                }
        }
    }
}
