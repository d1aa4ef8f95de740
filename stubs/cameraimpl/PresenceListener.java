// Stand-in for CameraX's camera presence listener, written from its callers here.
package cameraimpl;

import java.util.List;

/** Told the cameras present (a), or the error that stopped the listing. */
public interface PresenceListener {
    void a(List cameraIds);

    void onError(Throwable error);
}
