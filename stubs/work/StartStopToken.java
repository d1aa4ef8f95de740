// Stand-in for WorkManager's StartStopToken, written from its callers here.
package work;

import app.cloud.upload.SignalingEvent;

/** Marks one started run of the work with this id. */
public class StartStopToken {
    public final SignalingEvent id;

    public StartStopToken(SignalingEvent id) {
        this.id = id;
    }
}
