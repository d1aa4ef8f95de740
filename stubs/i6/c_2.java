// Stand-in for AndroidX sqlite's FrameworkSQLiteDatabase, written from its callers here.
package i6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** A SQLite database seen through Room's support interface. */
public class c_2 {
    public final SQLiteDatabase n;

    public c_2(SQLiteDatabase database) {
        this.n = database;
    }

    /** Runs {@code query} with its bound arguments, if it has any, and returns its rows. */
    public Cursor o(a3.h_2 query) {
        // Queries of other types run with no bound arguments in this stub, unlike AndroidX, where
        // each query binds its own arguments.
        String[] args = query instanceof storage.SqlQuery ? ((storage.SqlQuery) query).args : null;
        return n.rawQuery(query.sql, args);
    }

    /** Compiles {@code sql}; calling a() on the result runs it as an update or delete. */
    public j_2 d(String sql) {
        final SQLiteStatement statement = n.compileStatement(sql);
        return new j_2() {
            @Override
            public synchronized void a() {
                statement.executeUpdateDelete();
            }
        };
    }

    /** Begins an exclusive transaction. */
    public void a() {
        n.beginTransaction();
    }

    /** Begins a non-exclusive transaction. */
    public void b() {
        n.beginTransactionNonExclusive();
    }

    /** Marks the current transaction successful. */
    public void r() {
        n.setTransactionSuccessful();
    }

    /** Ends the current transaction. */
    public void f() {
        n.endTransaction();
    }

    /** Whether a transaction is open. */
    public boolean k() {
        return n.inTransaction();
    }
}
