/*
 * Two calls, start and release, on a loader that AssetLoaderFactory makes for each entry.
 */
package app.task;

/** Loads one media entry's samples. */
public interface AssetLoader {
    void start();

    void release();
}
