// Stand-in for Google datatransport's SQLite event store, written from its callers here.
package app.metrics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.function.Function;

public final class MetricsStore {
    public final SQLiteOpenHelper helper;
    /** The clock metrics are stamped with. */
    public final Clock metrics;

    public MetricsStore(SQLiteOpenHelper helper, Clock metrics) {
        this.helper = helper;
        this.metrics = metrics;
    }

    public SQLiteDatabase openDatabase() {
        // datatransport retries opening while the database is locked, up to a timeout; this stub
        // opens once.
        return helper.getWritableDatabase();
    }

    /** Runs query on the database in one transaction; its result. */
    public Object query(Function<Object, Object> query) {
        SQLiteDatabase database = openDatabase();
        database.beginTransaction();
        try {
            Object result = query.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public interface Clock {
        long currentMs();
    }
}
