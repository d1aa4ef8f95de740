// Stand-in for a Media3 effect stage task that applies a status, written from its callers here.
package effect;

import media.effect.FrameTask;

public final class StatusTask implements FrameTask {
    public final ConnectionStatus target;
    public final int status;

    public StatusTask(ConnectionStatus target, int status) {
        this.target = target;
        this.status = status;
    }

    @Override
    public void run() {
        target.status = status;
    }
}
