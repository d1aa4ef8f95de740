// Stand-in for Google datatransport's persisted event, written from its callers here (they only name the type).
package app.rows;

public interface Row {
}
