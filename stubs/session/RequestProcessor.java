// Stand-in for a paging source's page loader, written from its callers here.
package session;

/** Loads count items from index; the result, or the suspended marker. */
public interface RequestProcessor {
    Object load(int index, int count);
}
