// Stand-in for Media3's SEI message consumer, written from its callers here.
package q4;

/** Takes one SEI message with its presentation time. */
public interface f_2 {
    void d(long presentationTimeUs, p3.s_2 seiBuffer);
}
