// Stand-in for Camera2-pipe's cached camera session, written from its callers here.
package camera.session;

public class CachedSession {
    public final CameraKey key;
    public final AutoCloseable session;

    public CachedSession(CameraKey key, AutoCloseable session) {
        this.key = key;
        this.session = session;
    }
}
