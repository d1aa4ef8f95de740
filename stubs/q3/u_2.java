// Stand-in for Media3's seek-point mapping (time to frame index), written from its callers here.
package q3;

/** Maps a time in microseconds to a frame or sample index. */
public interface u_2 {
    long g(long timeUs);
}
