// Stand-in for Room's RoomSQLiteQuery under the name the dependency queries use; one class with storage.SqlQuery.
package room;

public class SqlQuery extends storage.SqlQuery {
    public SqlQuery(String sql, int argCount) {
        super(sql, argCount);
    }

    public static SqlQuery acquire(int argCount, String sql) {
        // Always allocates; Room's acquire reuses pooled queries.
        return new SqlQuery(sql, argCount);
    }

    public void bindString(int index, String value) {
        bind(index, value);
    }
}
