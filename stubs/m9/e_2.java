// Stand-in for Google datatransport's SQLiteEventStore, written from its callers here (it opens its database through app.metrics.MetricsStore).
package m9;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** Events by transport context, and the counts of dropped events; q is its config. */
public class e_2 {
    public final app.metrics.MetricsStore store;
    public final a_2 q;

    public e_2(app.metrics.MetricsStore store, a_2 config) {
        this.store = store;
        this.q = config;
    }

    /** The open database. */
    public SQLiteDatabase a() {
        return store.openDatabase();
    }

    /** Up to {@code limit} events of {@code transportContext} (an f9.i or a built context), oldest first. */
    public ArrayList f(SQLiteDatabase database, Object transportContext, int limit) {
        f9.i context = transportContext instanceof f9.i ? (f9.i) transportContext : context((android.support.v4.media.session.v_2) transportContext);
        ArrayList list = new ArrayList<>();
        String extras = context.b == null ? null : Base64.encodeToString(context.b, Base64.DEFAULT);
        String sql = "SELECT _id, transport_name, timestamp_ms, uptime_ms, payload, code FROM events WHERE context_id = "
                + "(SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND "
                + (extras == null ? "extras IS NULL" : "extras = ?") + ") ORDER BY _id LIMIT ?";
        String priority = String.valueOf(((c9.d_2) context.c).ordinal());
        String[] args = extras == null ? new String[]{context.a, priority, String.valueOf(limit)}
                : new String[]{context.a, priority, extras, String.valueOf(limit)};
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                a0.a_2 builder = new a0.a_2();
                builder.a_3 = cursor.getString(1);
                builder.d = cursor.getLong(2);
                builder.e = cursor.getLong(3);
                // The payload is read only from this row; Google datatransport's SQLiteEventStore
                // can instead keep a large payload split across its event_payloads table.
                builder.c = cursor.getBlob(4);
                builder.b = cursor.isNull(5) ? null : cursor.getInt(5);
                // Every loaded event gets an empty metadata map, while the real
                // SQLiteEventStore.loadEvents fills it from the event_metadata table.
                builder.f = new HashMap<String, String>();
                list.add(new b_2(cursor.getLong(0), context, builder.g()));
            }
        }
        return list;
    }

    private static f9.i context(android.support.v4.media.session.v_2 built) {
        return new f9.i((String) built.o_2, (byte[]) built.p, built.q_3);
    }

    /** The ids of the events (b_2) as an SQL list: "(1,2,3)". */
    public static String k(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            ids.append(((b_2) iterator.next()).a);
            if (iterator.hasNext()) {
                ids.append(',');
            }
        }
        return ids.append(')').toString();
    }

    /** Adds {@code count} events of {@code logSource} dropped for {@code reason}. */
    public void g(long count, i9.c_2 reason, String logSource) {
        store.query(input -> {
            SQLiteDatabase database = (SQLiteDatabase) input;
            String[] args = {logSource, Integer.toString(reason.ordinal())};
            boolean exists;
            try (Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
                exists = cursor.getCount() > 0;
            }
            if (exists) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.ordinal()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                database.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }
}
