// Stand-in for CameraX's silence monitor of an audio source, written from its callers here.
package audio;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioMonitor {
    public final AtomicBoolean stopped = new AtomicBoolean();
}
