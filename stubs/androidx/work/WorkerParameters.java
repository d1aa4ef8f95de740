// Stand-in for WorkManager's WorkerParameters: what a worker is started with.
package androidx.work;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public final class WorkerParameters {
    public final UUID mId;
    public final work.Data mInputData;
    public final Set<String> mTags;
    /** How many times this work has been started before. */
    public final int mRunAttemptCount;
    /** Moves the worker's process into the foreground on request. */
    public final h7.q_2 mForegroundUpdater;

    public WorkerParameters(UUID id, work.Data inputData, Set<String> tags, int runAttemptCount, h7.q_2 foregroundUpdater) {
        this.mId = id;
        this.mInputData = inputData;
        // WorkManager copies the tags. This stub wraps the given set, so later changes to it show
        // through, and null becomes an empty set.
        this.mTags = tags == null ? Collections.emptySet() : Collections.unmodifiableSet(tags);
        this.mRunAttemptCount = runAttemptCount;
        this.mForegroundUpdater = foregroundUpdater;
    }

    public UUID getId() {
        return mId;
    }

    public work.Data getInputData() {
        return mInputData;
    }
}
