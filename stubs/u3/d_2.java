// Stand-in for Media3's DecoderCounters, written from its callers here.
package u3;

/** Counts of a decoder's work: g_2 dropped buffers, e rendered output buffers. */
public class d_2 {
    public int g_2;
    public int e;
}
