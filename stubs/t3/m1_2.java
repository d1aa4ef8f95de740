// Stand-in for Media3's ExoPlayerImplInternal.PlaybackInfoUpdateListener, written from its callers here.
package t3;

/** Told of each playback state update the playback thread makes. */
public interface m1_2 {
    void b(m3.h1_2 update);
}
