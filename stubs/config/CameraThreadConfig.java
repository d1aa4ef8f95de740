// Stand-in for Camera2-pipe's thread configuration, written from its callers here.
package config;

import java.util.concurrent.Executor;

/** The camera executor the app supplies; null lets the pipe build its own. */
public class CameraThreadConfig {
    public Executor executor;
}
