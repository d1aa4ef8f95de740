// Stand-in for AndroidX sqlite's SupportSQLiteStatement, written from its callers here.
package i6;

/** A compiled statement; a() runs it as an update or delete. */
public interface j_2 {
    void a();
}
