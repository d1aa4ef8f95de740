// Stand-in for Google datatransport's SQLiteEventStore.Function (work on the open database), written from its callers here.
package m9;

public interface c_2 {
    Object apply_2(Object input);
}
