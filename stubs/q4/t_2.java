// Stand-in for Media3's WAV/FLAC stream info as its seeker reads it, written from its callers here.
package q4;

/** e is the sample rate in Hz, j the total number of frames. */
public class t_2 {
    public final long e;
    public final long j;

    public t_2(long sampleRate, long totalFrames) {
        this.e = sampleRate;
        this.j = totalFrames;
    }
}
