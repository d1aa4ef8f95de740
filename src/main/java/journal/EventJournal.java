/*
 * Stores one long per event key in a private preferences file and reads it back, so journal times
 * stay available across process restarts.
 */
package journal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The call event journal: the last time (elapsed-realtime ms) of each labelled call event, kept
 * in the app's preferences so it survives a process restart.
 */
public final class EventJournal {
    public static final String PREFS = "call_event_journal";
    /**
     * The single instance; the private constructor stops others being created.
     */
    public static final EventJournal instance = new EventJournal();

    private EventJournal() {
    }

    /** Records key's time; an event posted with no time is recorded at the time it is written. */
    public void append(Context context, String key, Long value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply() writes asynchronously. elapsedRealtime counts from boot, so recorded times can
        // only be compared within one boot.
        prefs.edit().putLong(key, value != null ? value : android.os.SystemClock.elapsedRealtime()).apply();
    }

    /** The recorded time of key, or null. */
    public Long read(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The contains check tells a missing key (null) apart from a stored 0.
        return prefs.contains(key) ? prefs.getLong(key, 0L) : null;
    }
}
