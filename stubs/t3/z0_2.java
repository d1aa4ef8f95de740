// Stand-in for Media3's ExoPlayerImpl as its playback-update listener reaches it, written from its callers here.
package t3;

import java.util.concurrent.Executor;

/** The player: f runs work on the application thread, where playbackInfo is the latest update. */
public class z0_2 {
    public final Executor f;
    public volatile m3.h1_2 playbackInfo;

    public z0_2(Executor applicationThread) {
        this.f = applicationThread;
    }
}
