// Stand-in for Room's RoomSQLiteQuery, written from its callers here.
package storage;

/** A query with bound arguments (1-based) in args. */
public class SqlQuery extends a3.h_2 {
    public final String[] args;

    public SqlQuery(String sql, int argCount) {
        super(sql, 12);
        this.args = new String[argCount];
    }

    public static SqlQuery create(int argCount, String sql) {
        return new SqlQuery(sql, argCount);
    }

    public void bind(int index, String value) {
        args[index - 1] = value;
    }

    /** Clears the arguments so the query can be dropped. */
    public void release() {
        // Room puts a released query back in a shared pool; this stub only clears the arguments.
        java.util.Arrays.fill(args, null);
    }
}
