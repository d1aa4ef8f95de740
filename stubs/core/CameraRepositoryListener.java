// Stand-in for Camera2-pipe's listener of camera repository changes, written from its callers here.
package core;

public interface CameraRepositoryListener {
    /** Told of a repository event or a camera state update. */
    void onChange(Object change);
}
