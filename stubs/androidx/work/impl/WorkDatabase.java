// Stand-in for WorkManager's Room database: transactions and queries on the open SQLite connection, and the DAOs registered with it.
package androidx.work.impl;

import android.database.Cursor;
import android.os.Looper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WorkDatabase {
    /** The open connection. */
    public volatile i6.c_2 a;
    /** Tells observers which tables changed. */
    public d6.o e;
    /** Callbacks run when the database is created or opened. */
    public List g;
    private final Map<String, Object> daos = new HashMap<>();

    /** Fails on the main thread, where database work would block the UI. */
    public void b() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void assertNotSuspendingTransaction() {
        // Room also fails inside a suspending transaction's inherited context. This stub checks
        // only the thread.
        b();
    }

    private i6.c_2 open() {
        i6.c_2 database = a;
        if (database == null) {
            throw new IllegalStateException("The database is not open");
        }
        return database;
    }

    /** Begins a transaction. */
    public void c() {
        b();
        open().b();
    }

    /** Marks the open transaction successful. */
    public void p() {
        open().r();
    }

    /** Ends the open transaction, committing it only if marked successful. */
    public void k() {
        // Room then has its invalidation tracker look for changed tables. This stub never notifies
        // e.
        open().f();
    }

    /** Runs a query and returns its rows. */
    public Cursor m(a3.h_2 query) {
        // Room's query makes both thread checks first. This one runs on any thread.
        return open().o(query);
    }

    public Cursor query(a3.h_2 query) {
        return m(query);
    }

    /** Runs an update or delete statement inside a transaction. */
    public void execute(String sql) {
        c();
        try {
            open().d(sql).a();
            p();
        } finally {
            k();
        }
    }

    /** Makes a DAO available under its name. */
    public final void registerDao(String name, Object dao) {
        synchronized (daos) {
            daos.put(name, dao);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T dao(String name) {
        synchronized (daos) {
            Object dao = daos.get(name);
            if (dao == null) {
                throw new IllegalStateException("No DAO registered as " + name);
            }
            return (T) dao;
        }
    }

    /** The work progress DAO. */
    public <T> T t() {
        return dao("workProgressDao");
    }

    /** The work spec DAO. */
    public workdata.WorkStateDao u() {
        return dao("workSpecDao");
    }

    /** The preference DAO. */
    public <T> T accountSettings() {
        return dao("preferenceDao");
    }
}
