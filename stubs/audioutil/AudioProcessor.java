// Stand-in for Media3's AudioProcessor, written from its callers here.
package audioutil;

/** A step applied to PCM audio; callers here only hand it on. */
public interface AudioProcessor {
}
