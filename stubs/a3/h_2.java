// Stand-in for two small library classes merged under one name (Room's SimpleSQLiteQuery, kind 12; the Flutter embedding's localization channel handler, kind 15), written from their callers here.
package a3;

/** A SQL query without arguments (kind 12), or the handler of the "flutter/localization" channel (kind 15). */
public class h_2 implements je.p_2 {
    public final int kind;
    /** The query text (kind 12). */
    public final String sql;
    /** The owner that holds this object (kind 15), or one that registered itself later. */
    public Object o;

    public h_2(String sql, int kind) {
        this.kind = kind;
        this.sql = sql;
    }

    public h_2(Object owner, int kind) {
        this.kind = kind;
        this.sql = null;
        this.o = owner;
    }

    /** Localization requests: no string resource lookup is registered here, so each is answered as not implemented. */
    @Override
    public void onMethodCall(je.o call, je.q_2 result) {
        result.notImplemented();
    }
}
