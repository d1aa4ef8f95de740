// Stand-in for camera-pipe's held camera connection, written from its callers here.
package camera.state;

import java.util.concurrent.Semaphore;

/** A connection held under permit, released once the connection is closed. */
public class ConnectionLease {
    public final CameraConnection connection;
    public final Semaphore permit;

    public ConnectionLease(CameraConnection connection, Semaphore permit) {
        this.connection = connection;
        this.permit = permit;
    }
}
