// Stand-in for camera-camera2-pipe's Request.Listener (told of a capture request's progress), written from its callers here.
package y;

public interface e1_2 {
    /** The request made progress: {@code done} of {@code total} units. */
    void b(Object request, long done, long total);
}
