// Stand-in for AndroidX sqlite's compiled statement, written from its callers here.
package statement;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQL statement with bindable parameters (1-based). */
public class CompiledStatement implements i6.j_2 {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bind(int index, String value) {
        // AndroidX passes a null string on to Android, which throws; this stub binds SQL NULL
        // instead.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void bind(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Runs the statement; returns the number of rows changed. */
    public int execute() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void a() {
        execute();
    }

    public void clearBindings() {
        statement.clearBindings();
    }
}
