/*
 * Holds one final count source. The count is fetched on demand through awaitCount and is not
 * cached here.
 */
package app.cache;

/** A paged cache session: where the count of its items comes from. */
public final class CacheSession {
    public final CountSource countSource;

    public CacheSession(CountSource countSource) {
        this.countSource = countSource;
    }

    /** Gives the item count, or the suspended marker and resumes continuation with it later. */
    public interface CountSource {
        Object awaitCount(continuations.Resumable continuation);
    }
}
