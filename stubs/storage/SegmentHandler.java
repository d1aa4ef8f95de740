// Stand-in for Room's SharedSQLiteStatement, written from its callers here.
package storage;

import androidx.work.impl.WorkDatabase;
import statement.CompiledStatement;

/** One reusable compiled statement of createQuery(); acquire before use and release after. */
public abstract class SegmentHandler {
    public final WorkDatabase database;
    public CompiledStatement cached;
    public boolean inUse;

    public SegmentHandler(WorkDatabase database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String createQuery();

    /** The shared statement when free, else a fresh one. */
    public synchronized CompiledStatement acquire() {
        database.b();
        if (inUse) {
            return compile();
        }
        if (cached == null) {
            cached = compile();
        }
        inUse = true;
        return cached;
    }

    /** Hands a statement back; the shared one becomes free again. */
    public synchronized void release(CompiledStatement statement) {
        if (statement == cached) {
            statement.clearBindings();
            inUse = false;
        }
    }

    private CompiledStatement compile() {
        if (database.a == null) {
            throw new IllegalStateException("The database is not open");
        }
        return new CompiledStatement(database.a.n.compileStatement(createQuery()));
    }
}
