// Stand-in for Room's RoomSQLiteQuery under the name the preference queries use; one class with room.SqlQuery.
package d6;

public class u_2 extends room.SqlQuery {
    public u_2(String sql, int argCount) {
        super(sql, argCount);
    }

    /**
     * Always builds a new query; Room's acquire reuses pooled ones.
     */
    public static u_2 a(int argCount, String sql) {
        return new u_2(sql, argCount);
    }

    public void e(int index, String value) {
        bindString(index, value);
    }

    public void b() {
        release();
    }
}
