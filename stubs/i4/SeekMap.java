// Stand-in for Media3's SeekMap, written from its callers here.
package i4;

/**
 * Empty here, while Media3's SeekMap declares isSeekable, getDurationUs and getSeekPoints.
 */
public interface SeekMap {
}
