// Stand-in for Room's InvalidationTracker, written from its callers here.
package d6;

import android.database.Cursor;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Tracks which tables changed: triggers mark rows of room_table_modification_log, and a refresh
 * reads and resets them and tells the observers.
 */
public class o {
    /** The database whose tables are tracked. */
    public final Database a;
    /** Table names; a table's id is its index here. */
    public final String[] tableNames;
    /** Set when a refresh is wanted; a refresh consumes it. */
    public final AtomicBoolean f = new AtomicBoolean(false);
    /** Whether the log table and its reset statement exist on the open connection. */
    public volatile boolean g;
    /** Resets the invalidated rows; compiled once the log table exists. */
    public i6.j_2 h;
    /** Guards the set-up on open. */
    public final Object m = new Object();
    /** Observers keyed by who registered them; values are d6.m_2. */
    public final Map<Object, Object> observers = new LinkedHashMap<>();
    /** The observer entries, iterated under a lock on this object. */
    public final Iterable<Object> k = new Iterable<Object>() {
        @Override
        public Iterator<Object> iterator() {
            return new m.b_2(observers.entrySet().iterator());
        }
    };

    public o(Database database, String... tableNames) {
        this.a = database;
        this.tableNames = tableNames;
    }

    /** Opens the database if needed; true once tracking is set up. */
    public boolean b() {
        // Room's tracker first returns false when the database is not open; this stub opens the
        // connection regardless.
        if (!g) {
            a.h().C();
        }
        return g;
    }

    /** Creates the rows and triggers that mark each table in the log when it changes. */
    public void f(i6.c_2 database) {
        for (int id = 0; id < tableNames.length; id++) {
            String table = tableNames[id];
            database.n.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(" + id + ", 0)");
            for (String op : new String[] {"UPDATE", "DELETE", "INSERT"}) {
                database.n.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + table + "_"
                        + op + "` AFTER " + op + " ON `" + table + "` BEGIN UPDATE room_table_modification_log"
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
    }

    /** The database side the tracker needs: its close lock and open helper. */
    public abstract static class Database {
        /** Held for reading while the log is read. */
        public final ReentrantReadWriteLock i_2 = new ReentrantReadWriteLock();

        /** The open helper. */
        public abstract OpenHelper h();

        /** Runs {@code query} on the writable connection. */
        public Cursor m(a3.h_2 query) {
            return h().C().o(query);
        }
    }

    /** Gives the writable connection, opening it first if needed. */
    public interface OpenHelper {
        i6.c_2 C();
    }
}
