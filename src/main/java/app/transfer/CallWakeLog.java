/*
 * Maintains a bounded, newline-separated log of call wake and call engine events. filterEvents
 * accepts only event names found in callEvents and returns null for any other name; for an
 * accepted name it parses the existing text with parseLines, builds an EventEntry from the event,
 * the clamped visible time and nowMs, and passes the result on through ye.j_2 helpers. At most the
 * last 32 entries are kept before the list is handed to ye.j_2.a0 with a newline separator and a
 * SelectorLambda(15) serializer.
 */
package app.transfer;

import app.async.SelectorLambda;
import app.call2.CallUtilFunctions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CallWakeLog {

    public static final Set callWakeEvents = kotlin.collections.SetsKt.setOf(

        new String[] {
            "call_wake_received",
            "call_wake_rang",
            "call_wake_downgraded",
            "call_wake_invalid_hint",
            "call_wake_unsupported_os",
            "call_wake_job_rejected",
            "call_wake_waiter_full",
            "call_wake_account_unavailable",
            "call_wake_account_detached",
            "call_wake_call_in_progress",
            "call_wake_replayed",
            "call_wake_verify_failed",
            "call_wake_present_failed",
            "call_wake_expired_unverified"
        }
    );

    /**
     * Built by ye.y_2.H from callWakeEvents and the engine event names below; filterEvents uses
     * this set as its gate.
     */
    public static final LinkedHashSet callEvents =

        ye.y_2.H(callWakeEvents,

        kotlin.collections.SetsKt.setOf(

            new String[] {
                "call_engine_kept",
                "call_engine_keep_unavailable",
                "call_engine_released",
                "engine_detach_live_call",
                "engine_detach_flushed",
                "engine_detach_end_undelivered",
                "resume_first_frame_slow"
            }));

    public static List parseLines(String text) {
        // A null log is handled the same as empty text, so the first call can pass null.
        if (text == null) {
            text = "";
        }
        vf.d_2 of =
            new vf.d_2(text, 2
        );

        return vf.f_2.v(
            new vf.b_2(
                new kf.h_2(of,
                new SelectorLambda(16)
            ),
            false,
            new CallUtilFunctions(15))
        );
    }

    public static String filterEvents(

        String text,
        String event,
        Long userVisibleMs,
        long nowMs) {

        if (!callEvents.contains(event)) {
            return null;
        }

        List lines = parseLines(text);

        if (userVisibleMs != null) {
            // Negative times are clamped to zero, so -5 becomes 0; a null time stays null.
            userVisibleMs = Math.max(userVisibleMs, 0L);
        }

        EventEntry ev =
            new EventEntry(
            event,
            userVisibleMs,
            nowMs);

        ArrayList events = ye.j_2.d0(lines, ev);
        int size = events.size();

        List window;
        // Only the most recent entries are kept.
        int max = 32;

        // With 40 entries and max 32, copying starts at index 8 and keeps indices 8 to 39, the
        // newest ones; with 32 or fewer, the whole list is passed to m0.
        if (max >= size) {
            window = ye.j_2.m0(events);
        } else {
            ArrayList trimmed = new ArrayList(max);
            int i = size - max;
            for (; i < size; i++) {
                trimmed.add(events.get(i));
            }
            window = trimmed;
        }

        SelectorLambda serializer = new SelectorLambda(15);

        return ye.j_2.a0(
            window, "\n", null, null, serializer, 30);
    }
}
