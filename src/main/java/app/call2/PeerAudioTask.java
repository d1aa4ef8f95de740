package app.call2;

/**
 * A peer-session step run once the signal gate has drained (kind 1): the session sends its
 * status, now that the audio track and payload handler are installed.
 */
public final class PeerAudioTask implements Runnable {
    public final CameraStateChannel session;
    public final int kind;

    public PeerAudioTask(CameraStateChannel session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!session.released.get()) {
            session.sendStatus();
        }
    }
}
