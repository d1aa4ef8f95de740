/*
 * Turns calendar cursor rows into maps keyed by fixed names, and acts as the per-row check that
 * can end reading early. readRows calls the check after each row it adds, and invoke flips the
 * shared stop flag once the list reaches LIMIT.
 */
package calendar;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reads calendar series rows (the event columns the series query asks for, in its order) into
 * maps. As a row check (kind 0) it sets {@code stop} once the rows reach the series limit of 8000.
 */
public final class CalendarQuery implements Function1<Object, Boolean> {
    public static final int LIMIT = 8000;
    /**
     * Shared flag that invoke only ever sets to true, so once reading has stopped every later
     * check also says stop.
     */
    public final pf.BooleanHolder stop;
    public final int kind;

    public CalendarQuery(pf.BooleanHolder stop, int kind) {
        this.stop = stop;
        this.kind = kind;
    }

    /** Whether reading must stop after {@code rows} (a list) reached its size. */
    @Override
    public Boolean invoke(Object rows) {
        // Example: at 7999 rows this returns the current flag; when the 8000th row is added it
        // sets stop and returns true.
        if (((List<?>) rows).size() >= LIMIT) {
            stop.value = true;
        }
        return stop.value;
    }

    /** Adds one map per row until the cursor ends or {@code check} says to stop. */
    public static void readRows(Cursor cursor, List rows, Function1<Object, Boolean> check) {
        // Keys match cursor columns by position, so the query's projection must list the columns
        // in exactly this order.
        String[] keys = {"eventId", "calendarId", "title", "location", "notes", "startMs", "endMs", "duration",
                "allDay", "timeZone", "rrule", "rdate", "exrule", "exdate", "originalId", "originalInstanceMs",
                "originalAllDay", "status", "uid"};
        while (cursor.moveToNext()) {
            HashMap<String, Object> row = new HashMap<>();
            // Columns beyond the key list, and keys beyond the cursor's columns, are skipped; a
            // skipped key is simply absent from the map.
            for (int i = 0; i < keys.length && i < cursor.getColumnCount(); i++) {
                int type = cursor.getType(i);
                // Integer columns become Long and null columns stay null; any other type is read
                // through getString.
                Object value = type == Cursor.FIELD_TYPE_NULL ? null
                        : type == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i) : cursor.getString(i);
                row.put(keys[i], value);
            }
            Object allDay = row.get("allDay");
            // Normalises allDay to a Boolean: only a nonzero Long is true, while null, zero or a
            // string value is false.
            row.put("allDay", allDay instanceof Long && (Long) allDay != 0L);
            rows.add(row);
            // The check runs after the row is added, so the row that reaches the limit is kept.
            if (check.invoke(rows)) {
                return;
            }
        }
    }
}
