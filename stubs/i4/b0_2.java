// Stand-in for Media3's LoadEventInfo, written from its callers here.
package i4;

/** Describes one load a media source made; the load-error event carries it. */
public class b0_2 {
}
