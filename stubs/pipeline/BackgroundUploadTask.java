// Stand-in for a loader of values by key, written from its callers here.
package pipeline;

public interface BackgroundUploadTask {
    Object load(String key);
}
