/*
 * Keeps per-name event counts for push handling in a private SharedPreferences file, and only
 * accepts the eleven names in COUNTER_NAMES.
 */
package app.transfer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import collections.Lists;

public final class PushCounters {
    public static final List<String> COUNTER_NAMES = Lists.listOf(new String[]{"written", "write_failed", "no_preview", "skipped_late", "skipped_kind", "skipped_hidden", "skipped_silent", "skipped_empty", "skipped_space", "fcm_received", "fcm_deprioritized"});
    public static final PushCounters INSTANCE = new PushCounters();

    /**
     * Synchronized on the singleton, so two calls through it cannot interleave their read and
     * write of a count and lose an increment.
     */
    public final synchronized void increment(Context context, String str) {
        // Unknown names are dropped silently, so no stray keys appear in the file.
        if (!COUNTER_NAMES.contains(str)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("polymorph_push_handoff_counters", 0);
        // commit() writes synchronously before returning.
        sharedPreferences.edit().putInt(str, sharedPreferences.getInt(str, 0) + 1).commit();
    }
}
